/*
 * Holds the resume state for a suspended WeatherPreferencesImpl.getCachedForecast call. On resume
 * it records the incoming value, sets the sign bit of label and calls that method again with
 * itself as the continuation.
 */
package app.datastore;

import com.alvenix.helio.data.preferences.WeatherPreferencesImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TempPrefsContinuation extends ContinuationImpl {
    public final WeatherPreferencesImpl impl;
    public int label;
    public Object result;

    public TempPrefsContinuation(WeatherPreferencesImpl weatherPreferencesImpl, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.impl = weatherPreferencesImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits of label, the suspension point, unchanged.
        this.label |= Integer.MIN_VALUE;
        return impl.getCachedForecast(this);
    }
}
