package app.settings.compose;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsRootContinuation extends ContinuationImpl {
    public WallpaperEvent event;
    public Object result;
    public int label;
    public final WallpaperEventCollector this$0;

    public SettingsRootContinuation(WallpaperEventCollector wallpaperEventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = wallpaperEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before handleEffect is re-entered with a null event. This
        // marks the call as a resumption that runs from this saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleEffect(null, this);
    }
}
