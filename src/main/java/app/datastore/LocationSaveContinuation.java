/*
 * Carries the state of LocationPreferencesImpl.saveLocation across a suspension. It keeps the
 * coordinates and city name next to the resumed result and the label, and when resumed it calls
 * saveLocation again with null arguments and this object.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.LocationPreferencesImpl;
import com.alvenix.helio.domain.models.Coordinates;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LocationSaveContinuation extends ContinuationImpl {
    /**
     * Because the re-entry call passes null for both arguments, the values for that call are held
     * in this object.
     */
    public Coordinates coordinates;
    public String cityName;
    public Object result;
    public int label;
    public final LocationPreferencesImpl preferencesImpl;

    public LocationSaveContinuation(LocationPreferencesImpl locationPreferencesImpl, ContinuationImpl continuation) {
        super(continuation);
        this.preferencesImpl = locationPreferencesImpl;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed so saveLocation() picks up the stored result
        this.label |= Integer.MIN_VALUE;
        return this.preferencesImpl.saveLocation(null, null, this);
    }
}
