/*
 * Flow collector that applies each emitted ScreenOrientation to MainActivity's requested
 * orientation and logs the change. It returns Unit.INSTANCE straight away, so it never suspends.
 */
package app.core;

import android.content.pm.ActivityInfo;

import com.alvenix.helio.MainActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import com.alvenix.helio.domain.models.ScreenOrientation;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;

public final class OrientationObserver implements FlowCollector {
    public final MainActivity activity;

    public OrientationObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ScreenOrientation orientation = (ScreenOrientation) value;
        int requestedOrientation;
        // Mapping goes by ordinal: 0 lets the sensor choose freely, 1 locks to either landscape
        // side, and 2 locks to either portrait side. Reordering the enum's constants changes this
        // mapping, and any ordinal above 2 throws NoWhenBranchMatchedException.
        switch (orientation.ordinal()) {
            case 0: requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR; break;
            case 1: requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE; break;
            case 2: requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; break;
            default: throw new NoWhenBranchMatchedException();
        }
        activity.setRequestedOrientation(requestedOrientation);
        Timber.Forest.d("Screen orientation changed: " + orientation);
        return Unit.INSTANCE;
    }
}
