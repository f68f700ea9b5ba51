package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alvenix.helio.ui.settings.SettingsViewModel;

import screencare.ScreenCareScreenKt;
import widgets.WidgetsSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final int variant;
    public final Function0 onClick;
    public final SettingsViewModel viewModel;
    public final int $$changed;

    /**
     * Parameter order is onClick, viewModel, $$changed, variant. The two trailing ints share a
     * type, so swapping them routes to the wrong screen and replays a wrong mask.
     */
    public SettingsSectionLambda(Function0 function0, SettingsViewModel settingsViewModel, int i, int variant) {
        this.variant = variant;
        this.onClick = function0;
        this.viewModel = settingsViewModel;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each case ORs 1 into the saved $$changed mask before updating the flags, so the re-run
        // executes instead of skipping. The Integer from the runtime is unboxed but unused. For
        // example, variant 5 falls to the default and shows the screen-care screen.
        switch (variant) {
            case 0: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WallpaperSelectionScreenKt.wallpaperSelectionScreen(this.onClick, this.viewModel, composer, iUpdateChangedFlags);
                break;
            }
            case 1: {
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                WidgetsSettingsScreenKt.widgetsSettingsScreen(this.onClick, this.viewModel, composer, iUpdateChangedFlags2);
                break;
            }
            default: {
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenCareScreenKt.screenCareScreen(this.onClick, this.viewModel, composer, iUpdateChangedFlags3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
