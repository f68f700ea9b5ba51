package app.settings.compose;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alvenix.helio.util.analytics.SettingsAnalytics;

import app.compose.ScreenLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsRootScaffoldLambda implements Function2 {
    public final Function0 onBack;
    public final SettingsAnalytics analytics;
    public final Function0 onHelp;
    public final String wallpaperTitle;
    public final Function0 onWallpaper;
    public final Function0 onWidgets;
    public final String wallpaperSummary;
    public final Function0 onAlerts;
    public final String alertsSummary;
    public final Function0 onScreenCare;
    public final Function0 onLocation;
    public final String locationSummary;
    public final Function0 onAbout;
    public final String aboutSummary;
    public final Function0 onAppearance;
    public final String appearanceSummary;
    public final State versionState;
    public final MutableState isLoadingState;
    public final State licenseState;

    /**
     * Fields are stored in the order given. Many arguments share the Function0 or String type, so
     * a swapped pair still compiles but wires a row to the wrong callback or text.
     */
    public SettingsRootScaffoldLambda(Function0 function0, SettingsAnalytics settingsAnalytics, Function0 function02, String str, Function0 function03, Function0 function04, String str2, Function0 function05, String str3, Function0 function06, Function0 function07, String str4, Function0 function08, String str5, Function0 function09, String str6, State state, MutableState mutableState, State state2) {
        this.onBack = function0;
        this.analytics = settingsAnalytics;
        this.onHelp = function02;
        this.wallpaperTitle = str;
        this.onWallpaper = function03;
        this.onWidgets = function04;
        this.wallpaperSummary = str2;
        this.onAlerts = function05;
        this.alertsSummary = str3;
        this.onScreenCare = function06;
        this.onLocation = function07;
        this.locationSummary = str4;
        this.onAbout = function08;
        this.aboutSummary = str5;
        this.onAppearance = function09;
        this.appearanceSummary = str6;
        this.versionState = state;
        this.isLoadingState = mutableState;
        this.licenseState = state2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        // The low two bits of the change mask equal 2 when the caller reports unchanged inputs.
        // For example, a mask of 2 lets the composer skip this body, while 0 or 3 makes it run.
        // Bit 0 forces a run.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            // Tracing calls run only while a trace is in progress; the start and end calls bracket
            // the Scaffold call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1915140877, iIntValue, -1, "com.alvenix.helio.ui.settings.SettingsRootScreen.<anonymous> (SettingsRootScreen.kt:118)");
            }
            ScaffoldKt.Scaffold_TvnljyQ(null,
                    ComposableLambdaKt.rememberComposableLambda(350631625, true, new ScreenLambda(8, this.onBack), composer, 54), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.rememberComposableLambda(-222123170, true,
                            new SettingsRootContent(this.analytics, this.onHelp, this.wallpaperTitle, this.onWallpaper, this.onWidgets, this.wallpaperSummary, this.onAlerts, this.alertsSummary, this.onScreenCare, this.onLocation, this.locationSummary, this.onAbout, this.aboutSummary, this.onAppearance, this.appearanceSummary, this.versionState, this.isLoadingState, this.licenseState), composer, 54),
                    composer, 805306416, 509);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the UI emitted earlier for this group is kept instead of being
            // rebuilt.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
