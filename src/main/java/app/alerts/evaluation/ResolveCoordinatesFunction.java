/*
 * Suspend lambda that chooses which coordinates to use from the location type, an optional manual
 * location and automatically obtained coordinates, and logs the choice. invoke casts its
 * arguments, stores the first three on a fresh instance and runs invokeSuspend on it at once,
 * leaving the receiving instance untouched. The branch is picked by LocationType ordinal. The
 * returned coordinates may be null.
 */
package app.alerts.evaluation;

import androidx.fragment.app.y_2;

import app.ui.lambda.Callback4;
import com.alvenix.helio.domain.models.Coordinates;
import com.alvenix.helio.domain.models.ManualLocation;
import location.LocationType;
import timber.log.Timber;

public final class ResolveCoordinatesFunction extends y5.i implements Callback4 {
    public LocationType locationType;
    public ManualLocation manualLocation;
    public Coordinates coordinates;

    public ResolveCoordinatesFunction(int i, w5.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        w5.d_2 continuation = (w5.d_2) fourth;
        // The 4 passed to the superclass matches the four arguments, and the fourth one is always
        // the caller's continuation.
        ResolveCoordinatesFunction resolveCoordinatesFunction = new ResolveCoordinatesFunction(4, continuation);
        resolveCoordinatesFunction.locationType = (LocationType) first;
        resolveCoordinatesFunction.manualLocation = (ManualLocation) second;
        resolveCoordinatesFunction.coordinates = (Coordinates) third;
        return resolveCoordinatesFunction.invokeSuspend(s5.r_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LocationType locationType = this.locationType;
        ManualLocation manualLocation = this.manualLocation;
        Coordinates coordinates = this.coordinates;
        x5.a_2 coroutineSingletons = x5.a_2.COROUTINE_SUSPENDED;
        o1.b_2.D(obj);
        // Ordinal 0 takes the automatic path and ordinal 1 the manual one; any other ordinal
        // throws y_2.
        int ordinal = locationType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // A manual type with no stored location falls back to the automatic coordinates,
                // which may themselves be null.
                if (manualLocation != null) {
                    String cityName = manualLocation.getCityName();
                    double latitude = manualLocation.getCoordinates().getLatitude();
                    double longitude = manualLocation.getCoordinates().getLongitude();
                    Timber.Forest.d("Using manual coordinates: " + cityName + ", lat=" + latitude + ", lon=" + longitude);
                    return manualLocation.getCoordinates();
                }
                Timber.Forest.w("Manual location type selected but no location set, falling back to automatic");
                return coordinates;
            }
            throw new y_2();
        }
        Timber.Forest forest2 = Timber.Forest;
        Double d = null;
        // The automatic coordinates may be null, so latitude and longitude are boxed only when
        // present and otherwise logged as null.
        Double valueOf = coordinates != null ? new Double(coordinates.getLatitude()) : null;
        if (coordinates != null) {
            d = new Double(coordinates.getLongitude());
        }
        forest2.d("Using automatic coordinates: lat=" + valueOf + ", lon=" + d);
        return coordinates;
    }
}
