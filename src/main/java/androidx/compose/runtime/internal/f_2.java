/*
 * Function2 with six bodies called with a Composer and an Integer: case 0 reruns a
 * ComposableLambdaImpl with four arguments, and cases 1 to 5 redraw an info row, a sun-only row,
 * the navigation graph, the about screen and the settings panel. Five Object slots hold the
 * captured arguments and are cast per case, so each slot's type follows b. The second constructor
 * fixes b at 5 and stores its arguments in a different slot order, which case 5 undoes when
 * calling SettingsPanel.
 */
package androidx.compose.runtime.internal;

import ui.settings.about.AboutScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alvenix.helio.ui.settings.SettingsViewModel;
import com.alvenix.helio.ui.settings.about.AboutViewModel;
import com.alvenix.helio.util.PowerConnectionUtil;

import app.compose.SettingsInfoRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.main.MainScreenComponents;

import app.navigation.AppNavGraphKt;

import panel.SettingsActions;
import panel.SettingsCallbacks;
import panel.SettingsPanelKt;
import panel.SettingsUiState;

import r1.s_2;

import app.data.weather.DisplayOptions;

public final class f_2 implements Function2 {
    // Selects which composable body this instance runs; c holds the changed flags.
    public final int b;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int c;

    public f_2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.b = i2;
        this.d = obj;
        this.e = obj2;
        this.f = obj3;
        this.g = obj4;
        this.h = obj5;
        this.c = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.b) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // Only case 0 passes the incoming int through; every other case discards it and
                // derives its flags from c.
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.d, this.e, this.f, this.g, this.h, this.c, composer, iIntValue);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                SettingsInfoRow.InfoRow((String) this.d, (String) this.e, (Modifier) this.f, (ImageVector) this.g, (Function0) this.h, composer2, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                MainScreenComponents.sunOnlyRow((Modifier) this.d, (String) this.e, (String) this.f, (String) this.g, (DisplayOptions) this.h, composer3, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                AppNavGraphKt.AppNavGraph((PowerConnectionUtil) this.d, (Function0) this.e, (Function0) this.f, (Function0) this.g, (s_2) this.h, composer4, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                AboutScreenKt.AboutScreen((Function0) this.d, (Function0) this.e, (Function0) this.f, (SettingsViewModel) this.g, (AboutViewModel) this.h, composer5, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return Unit.INSTANCE;
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Same rule as the other cases: bit 0 is set first, so a c of 0 gives
                // updateChangedFlags(1).
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                // Arguments are read as d, g, e, f, h because the second constructor put the
                // actions in g and the two untyped values in e and f.
                SettingsPanelKt.SettingsPanel((SettingsUiState) this.d, (SettingsActions) this.g, this.e, this.f, (SettingsCallbacks) this.h, composer6, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the settings-panel instance with b forced to 5, which lands in the default branch.
     */
    public f_2(SettingsUiState settingsUiState, SettingsActions settingsActions, Object obj, Object obj2, SettingsCallbacks settingsCallbacks, int i) {
        this.b = 5;
        this.d = settingsUiState;
        // The actions go to g rather than e, leaving e and f for the untyped pair in the layout
        // case 5 expects.
        this.g = settingsActions;
        this.e = obj;
        this.f = obj2;
        this.h = settingsCallbacks;
        this.c = i;
    }
}
