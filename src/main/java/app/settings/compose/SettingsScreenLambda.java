package app.settings.compose;

import android.content.Context;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.alvenix.helio.domain.models.ScreenCarePrefs;
import com.alvenix.helio.domain.models.WallpaperSlot;
import com.alvenix.helio.ui.settings.SettingsViewModel;

import components.TopBarComponents;
import defaults.DefaultValueLambda;
import app.ui.effects.EffectCollector;
import app.helio.util.HelioUtils;
import app.lambdas.DispatchingLambda2;
import results.ResultLauncher;
import screencare.ScreenCareContentLambda;
import app.compose.ScreenLambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenLambda implements Function2 {
    // 0: wallpaper selection screen, 1: screen care screen
    public final int variant;
    public final SettingsViewModel viewModel;
    public final Function0 onBack;

    /**
     * The two constructors differ only in parameter order, so swapping the arguments at a call
     * site selects the other screen.
     */
    public SettingsScreenLambda(SettingsViewModel settingsViewModel, Function0 function0) {
        this.variant = 0;
        this.viewModel = settingsViewModel;
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        switch (variant) {
            case 0: {
                int iIntValue = (Integer) obj2;
                // The body runs unless the mask's low bits report unchanged inputs (value 2) and
                // the composer allows skipping.
                boolean shouldExecute = composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1);
                Unit unit = Unit.INSTANCE;
                if (shouldExecute) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1475102435, iIntValue, -1, "com.alvenix.helio.ui.settings.WallpaperSelectionScreen.<anonymous> (WallpaperSelectionScreen.kt:78)");
                    }
                    // The context read from the composition locals is a key further down, so a new
                    // context instance rebuilds the effect collector.
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    SettingsViewModel settingsViewModel = this.viewModel;
                    // Both flows are collected as Compose State. A new emission recomposes this
                    // body, and the slot list is built again from the latest preferences.
                    State stateCollectFlowAsState = HelioUtils.collectFlowAsState(settingsViewModel.getSelectedWallpapers(), composer);
                    State stateCollectFlowAsState2 = HelioUtils.collectFlowAsState(settingsViewModel.getScreenCarePrefs(), composer);
                    // Remembered without keys, so one SnackbarHostState lives as long as this body
                    // stays in the composition. The snackbar slot and the effect collector share
                    // it.
                    Object objRememberedValue = composer.rememberedValue();
                    if (objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new SnackbarHostState();
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    SnackbarHostState snackbarHostState = (SnackbarHostState) objRememberedValue;
                    List wallpaperSlots;
                    if (((ScreenCarePrefs) stateCollectFlowAsState2.getValue()).getBlackNightBackground()) {
                        // With a black night background only the day slots are offered
                        Iterable allSlots = WallpaperSlot.Companion.getAll();
                        ArrayList daySlots = new ArrayList<>();
                        wallpaperSlots = daySlots;
                        // A new list is built on each recomposition. It keeps the order of getAll
                        // and is empty if no slot reports isDay.
                        for (Object slot : allSlots) {
                            if (((WallpaperSlot) slot).isDay()) {
                                daySlots.add(slot);
                            }
                        }
                    } else {
                        wallpaperSlots = WallpaperSlot.Companion.getAll();
                    }
                    // With no inputs, rememberSaveable never resets this value on recomposition
                    // and restores it after the state is saved and recreated. The initial value
                    // comes from the remembered DefaultValueLambda.
                    Object[] objArr = new Object[0];
                    Object objRememberedValue2 = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (objRememberedValue2 == companion.getEmpty()) {
                        objRememberedValue2 = new DefaultValueLambda(26);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    MutableState mutableStateRememberSaveable = (MutableState) RememberSaveableKt.rememberSaveable(objArr, (Function0) objRememberedValue2, composer, 48);
                    // The contract handed to rememberLauncher is created anew on every
                    // recomposition.
                    androidx.fragment.app.u0_2 contract = new androidx.fragment.app.u0_2(1);
                    // The launcher callback is rebuilt only when the saveable state or the view
                    // model instance changes, so it always writes to the current ones.
                    boolean zChanged = composer.changed(mutableStateRememberSaveable) | composer.changedInstance(settingsViewModel);
                    Object objRememberedValue3 = composer.rememberedValue();
                    if (zChanged || objRememberedValue3 == companion.getEmpty()) {
                        objRememberedValue3 = new SettingsCallback(settingsViewModel, mutableStateRememberSaveable, 1);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    ResultLauncher iVarRememberLauncher = TopBarComponents.rememberLauncher(contract, (Function1) objRememberedValue3, composer);
                    boolean zChanged2 = composer.changedInstance(settingsViewModel) | composer.changedInstance(context);
                    Object objRememberedValue4 = composer.rememberedValue();
                    // The collector is replaced only when the view model or the context instance
                    // changes.
                    if (zChanged2 || objRememberedValue4 == companion.getEmpty()) {
                        EffectCollector effectCollector = new EffectCollector(settingsViewModel, snackbarHostState, context, null, 8);
                        composer.updateRememberedValue(effectCollector);
                        objRememberedValue4 = effectCollector;
                    }
                    // Because the key is Unit, LaunchedEffect starts the collector once when this
                    // body enters the composition. It does not restart when a new collector is
                    // remembered, and it is cancelled when the body leaves.
                    EffectsKt.LaunchedEffect(unit, (Function2) objRememberedValue4, composer, 6);
                    Function0 function0 = this.onBack;
                    // Registers onBack as the system back handler for this screen. The same onBack
                    // also drives the top bar lambda.
                    HelioUtils.backHandlerEffect(false, function0, composer, 0, 1);
                    // Unlike the screen-care branch, this Scaffold also fills the snackbar slot
                    // with a lambda over the shared SnackbarHostState.
                    ScaffoldKt.Scaffold_TvnljyQ(null,
                            ComposableLambdaKt.rememberComposableLambda(788717727, true, new ScreenLambda(9, function0), composer, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(315482077, true, new DispatchingLambda2(snackbarHostState, 5), composer, 54), null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(-1051324492, true,
                                    new WallpaperSelectionContent(wallpaperSlots, stateCollectFlowAsState, settingsViewModel, mutableStateRememberSaveable, iVarRememberLauncher), composer, 54),
                            composer, 805309488, 501);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On a skipped pass, no state is collected and no effect is launched. The
                    // remembered values from the earlier pass stay in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Any variant other than 0 lands here. This branch keeps no remembered state and
            // launches no effect; all content comes from ScreenCareContentLambda.
            default: {
                int iIntValue2 = (Integer) obj2;
                if (composer.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(665676656, iIntValue2, -1, "com.alvenix.helio.ui.settings.screencare.ScreenCareScreen.<anonymous> (ScreenCareScreen.kt:33)");
                    }
                    ScaffoldKt.Scaffold_TvnljyQ(null,
                            ComposableLambdaKt.rememberComposableLambda(1838459956, true, new ScreenLambda(26, this.onBack), composer, 54), null, null, null, 0, 0L, 0L, null,
                            ComposableLambdaKt.rememberComposableLambda(141272063, true, new ScreenCareContentLambda(this.viewModel, 0), composer, 54),
                            composer, 805306416, 509);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects variant 1. See the other constructor for why argument order matters.
     */
    public SettingsScreenLambda(Function0 function0, SettingsViewModel settingsViewModel) {
        this.variant = 1;
        this.onBack = function0;
        this.viewModel = settingsViewModel;
    }
}
