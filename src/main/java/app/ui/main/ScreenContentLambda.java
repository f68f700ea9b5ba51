package app.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.ScreenLambda;
import app.compose.SettingsScreenState;
import app.ui.lambda.Callback0;
import app.ui.lambda.Callback1;
import app.ui.lambda.Callback2;
import app.ui.callback.BooleanCallback;
import app.ui.topbar.TopBarComponents;
import app.update.NavigationRoute;
import app.update.ui.ListMode;
import compat.ViewModelMethodReference;
import ui.settings.about.SettingsScreenContent;

import com.alvenix.helio.ui.main.MainViewModel;
import com.alvenix.helio.ui.settings.SettingsViewModel;
import com.alvenix.helio.ui.settings.about.AboutViewModel;
import com.alvenix.helio.ui.settings.alerts.AlertsSettingsViewModel;

import kotlin.Unit;

/**
 * Holds the content body of one of four screens so Compose can run it as a composable lambda: the
 * main screen (caseIndex 0), the about screen (1), the alerts settings screen (2) and the
 * appearance screen (3). Each constructor fixes caseIndex and fills the shared Object fields with
 * that screen's values in its own arrangement, and invoke casts them back in the matching case.
 * Every case first asks the Composer whether it may skip; when it runs, case 0 wires MainViewModel
 * actions into remembered callbacks and draws the main content, while the other cases hand their
 * values to a Scaffold.
 */
public final class ScreenContentLambda implements Callback2 {
    /**
     * Chooses the branch of invoke; the constructors set it to 0, 1, 2 or 3, and any value outside
     * 0 to 2 takes the appearance branch.
     */
    public final int caseIndex;
    /**
     * Case 0 passes it straight to MainScreenContent; the other cases place it inside the top bar
     * lambda.
     */
    public final Callback0 callback;
    /**
     * The MainViewModel in case 0; otherwise the SettingsScreenState, the AlertsSettingsViewModel
     * or a Callback0, depending on which constructor ran.
     */
    public final Object viewModel;
    /**
     * Case 0 reads a SnackbarHostState here; the settings constructors reuse the slot for a
     * Callback0, a State or a SettingsViewModel.
     */
    public final Object snackbarHostState;
    /**
     * An Activity only in case 0; the other cases keep an AboutViewModel, a State or a
     * MutableState here.
     */
    public final Object activity;
    /**
     * In case 0 the State whose value is the MainUiState; the settings cases forward it unread to
     * SettingsScreenContent.
     */
    public final State state;
    /**
     * stateH to stateK are further slots: case 0 reads the list mode, the route, the snackbar flag
     * and the boot-prompt flag from them in that order, while the settings cases keep view models,
     * context, configuration, callbacks or states there.
     */
    public final Object stateH;
    public final Object stateI;
    public final Object stateJ;
    public final Object stateK;

    /**
     * Builds the main-screen form; stateH must yield a ListMode, stateI a NavigationRoute, and
     * stateJ and stateK Boolean values, or the casts in invoke throw.
     */
    public ScreenContentLambda(Callback0 callback, MainViewModel viewModel, SnackbarHostState snackbarHostState, Activity activity, State state, State stateH, State stateI, State stateJ, State stateK) {
        caseIndex = 0;
        this.callback = callback;
        this.viewModel = viewModel;
        this.snackbarHostState = snackbarHostState;
        this.activity = activity;
        this.state = state;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
    }

    /**
     * Returns Unit in every case; composer must be a Composer and changed a boxed Integer holding
     * the change bits for this call.
     */
    public Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0:
                MainViewModel viewModel = (MainViewModel) this.viewModel;
                SnackbarHostState snackbarHostState = (SnackbarHostState) this.snackbarHostState;
                Activity activity = (Activity) this.activity;
                State state = (State) this.stateH;
                State stateI = (State) this.stateI;
                State stateJ = (State) this.stateJ;
                State stateK = (State) this.stateK;
                Composer composer2 = (Composer) composer;
                int changed2 = (Integer) changed;
                // When the low two bits of changed equal 2 the inputs are reported unchanged, and
                // shouldExecute may allow a skip; then skipToGroupEnd moves past this group's
                // stored content so the slot table stays aligned.
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // traceEventStart runs only while a trace is recording and is paired with the
                    // traceEventEnd at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1950266056, changed2, -1, "com.alvenix.helio.ui.main.MainScreen.<anonymous> (MainScreen.kt:219)");
                    }
                    // Read through State.getValue, so this composition is subscribed to the UI
                    // state and runs again when it changes.
                    MainUiState uiState = (MainUiState) this.state.getValue();
                    // Every remembered callback follows one pattern: reuse the slot's stored
                    // object unless the view model instance changed or the slot is still empty,
                    // otherwise build a new bound reference and store it. The blocks must keep
                    // their order, since rememberedValue reads slots one after another.
                    boolean changedInstance = composer2.changedInstance(viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        // Create method reference for onRetryWeather
                        ViewModelMethodReference newRecord = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onRetryWeather", "onRetryWeather()V", 0, 3);
                        composer2.updateRememberedValue(newRecord);
                        rememberedValue = newRecord;
                    }
                    // The descriptor ()V names a no-argument void method; the cast through
                    // BooleanCallback throws if the slot holds an object of another type.
                    Callback0 onRetryWeather = (Callback0) ((BooleanCallback) rememberedValue);

                    // Keeping the same object across runs gives MainScreenContent a stable
                    // onClockTapped for as long as viewModel stays the same instance.
                    boolean changedInstance2 = composer2.changedInstance(viewModel);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Create method reference for onClockTapped
                        ViewModelMethodReference newRecord2 = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onClockTapped", "onClockTapped()V", 0, 4);
                        composer2.updateRememberedValue(newRecord2);
                        rememberedValue2 = newRecord2;
                    }
                    Callback0 onClockTapped = (Callback0) ((BooleanCallback) rememberedValue2);

                    // Snapshot reads of the list mode and the route, which also subscribe this
                    // composition to both.
                    ListMode listMode = (ListMode) state.getValue();
                    NavigationRoute route = (NavigationRoute) stateI.getValue();
                    // The non-short-circuit | runs both changedInstance calls every time; each one
                    // checks and records its own slot, so skipping the second would shift every
                    // slot read after it. A new Activity or a new view model rebuilds the
                    // callback.
                    boolean changedInstance3 = composer2.changedInstance(activity) | composer2.changedInstance(viewModel);
                    Object rememberedValue3 = composer2.rememberedValue();
                    if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // Create lambda for onChipTap
                        ActivityAction lambda1 = new ActivityAction(activity, viewModel, 0);
                        composer2.updateRememberedValue(lambda1);
                        rememberedValue3 = lambda1;
                    }
                    // kind 0 makes ActivityAction call onUpdateChipTap with the activity; the next
                    // block uses kind 1 for onBannerInstall, with the same two-key check.
                    Callback0 onChipTap = (Callback0) rememberedValue3;

                    boolean changedInstance4 = composer2.changedInstance(activity) | composer2.changedInstance(viewModel);
                    Object rememberedValue4 = composer2.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        // Create lambda for onBannerInstall
                        ActivityAction lambda2 = new ActivityAction(activity, viewModel, 1);
                        composer2.updateRememberedValue(lambda2);
                        rememberedValue4 = lambda2;
                    }
                    Callback0 onBannerInstall = (Callback0) rememberedValue4;

                    // Depends only on viewModel, so a new Activity alone keeps the stored
                    // onBannerLater.
                    boolean changedInstance5 = composer2.changedInstance(viewModel);
                    Object rememberedValue5 = composer2.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        // Create method reference for onBannerLater
                        ViewModelMethodReference newRecord3 = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onBannerLater", "onBannerLater()V", 0, 5);
                        composer2.updateRememberedValue(newRecord3);
                        rememberedValue5 = newRecord3;
                    }
                    Callback0 onBannerLater = (Callback0) ((BooleanCallback) rememberedValue5);

                    boolean changedInstance6 = composer2.changedInstance(viewModel);
                    Object rememberedValue6 = composer2.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        // Create method reference for onBannerDismissForever
                        ViewModelMethodReference newRecord4 = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onBannerDismissForever", "onBannerDismissForever()V", 0, 6);
                        composer2.updateRememberedValue(newRecord4);
                        rememberedValue6 = newRecord4;
                    }
                    Callback0 onBannerDismissForever = (Callback0) ((BooleanCallback) rememberedValue6);

                    // Draws the main content with the UI state and every callback gathered above;
                    // the snackbar and the boot sheet are drawn after it.
                    MainScreenComponents.MainScreenContent(uiState, callback, onRetryWeather, onClockTapped, snackbarHostState,
                            listMode, route, onChipTap, onBannerInstall, onBannerLater, onBannerDismissForever, composer2, 24576, 0, 0);

                    // The snackbar's visibility comes from stateJ; its two callbacks are
                    // remembered after the main content, so their slots follow those used above.
                    boolean booleanValue = ((Boolean) stateJ.getValue()).booleanValue();
                    boolean changedInstance7 = composer2.changedInstance(viewModel);
                    Object rememberedValue7 = composer2.rememberedValue();
                    if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        // Create method reference for onUpdateSnackbarInstall
                        ViewModelMethodReference newRecord5 = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onUpdateSnackbarInstall", "onUpdateSnackbarInstall()V", 0, 7);
                        composer2.updateRememberedValue(newRecord5);
                        rememberedValue7 = newRecord5;
                    }
                    Callback0 onUpdateSnackbarInstall = (Callback0) ((BooleanCallback) rememberedValue7);

                    boolean changedInstance8 = composer2.changedInstance(viewModel);
                    Object rememberedValue8 = composer2.rememberedValue();
                    if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        // Create method reference for onUpdateSnackbarSwipeDismiss
                        ViewModelMethodReference newRecord6 = new ViewModelMethodReference(0, viewModel, MainViewModel.class, "onUpdateSnackbarSwipeDismiss", "onUpdateSnackbarSwipeDismiss()V", 0, 8);
                        composer2.updateRememberedValue(newRecord6);
                        rememberedValue8 = newRecord6;
                    }
                    // The swipe-dismiss callback is cast straight out of its slot without a local.
                    TopBarComponents.UpdateSnackbar(booleanValue, snackbarHostState, onUpdateSnackbarInstall, (Callback0) ((BooleanCallback) rememberedValue8), composer2, 48);

                    // stateK decides whether the boot prompt sheet appears. Both branches open
                    // replace groups with different keys, the empty one included, so Compose can
                    // tell which branch ran and drops the sheet's stored adapter when the flag
                    // turns false.
                    if (((Boolean) stateK.getValue()).booleanValue()) {
                        composer2.startReplaceGroup(1942669269);
                        boolean changedInstance9 = composer2.changedInstance(viewModel);
                        Object rememberedValue9 = composer2.rememberedValue();
                        if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                            // Create ViewModelCallbackAdapter for onBootPromptResult
                            ViewModelCallbackAdapter adapter = new ViewModelCallbackAdapter(1, viewModel, MainViewModel.class, "onBootPromptResult", "onBootPromptResult(Z)V", 0, 1);
                            composer2.updateRememberedValue(adapter);
                            rememberedValue9 = adapter;
                        }
                        // The adapter binds onBootPromptResult, whose descriptor (Z)V takes one
                        // boolean, and the sheet receives it as a Callback1.
                        MainScreenComponents.BootPromptBottomSheet((Callback1) ((BooleanCallback) rememberedValue9), composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(1942781706);
                        composer2.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Reached when shouldExecute allows skipping: the stored group is kept and
                    // nothing in this case is recomposed.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 1:
                // About screen: the slots filled by the caseIndex 1 constructor are cast back to
                // their types here.
                SettingsScreenState settingsScreenState = (SettingsScreenState) this.viewModel;
                Callback0 callback0 = (Callback0) this.snackbarHostState;
                AboutViewModel aboutViewModel = (AboutViewModel) this.activity;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.stateH;
                Context context = (Context) this.stateI;
                Configuration configuration = (Configuration) this.stateJ;
                Callback0 callback02 = (Callback0) this.stateK;
                Composer composer3 = (Composer) composer;
                int changed3 = (Integer) changed;
                // Same skip test as case 0, applied to this case's own change bits.
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1908433357, changed3, -1, "com.alvenix.helio.ui.settings.about.AboutScreen.<anonymous> (AboutScreen.kt:76)");
                    }
                    // The first remembered lambda is passed as the Scaffold's topBar and holds the
                    // callback; the second is its content and receives the screen values plus
                    // this.state. Both are remembered under fixed keys, so their instances survive
                    // recomposition.
                    ScaffoldKt.Scaffold_TvnljyQ(null, 
                        ComposableLambdaKt.rememberComposableLambda(-1599891311, true, 
                            new ScreenLambda(11, callback), composer3, 54), 
                        null, null, null, 0, 0L, 0L, null, 
                        ComposableLambdaKt.rememberComposableLambda(111394012, true, 
                            new SettingsScreenContent(settingsScreenState, callback0, aboutViewModel, settingsViewModel, 
                                context, configuration, callback02, this.state), composer3, 54), 
                        composer3, 805306416, 509);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            case 2:
                // Alerts settings: every slot except viewModel and callback holds a State,
                // forwarded to the content in a fixed order with this.state first.
                AlertsSettingsViewModel alertsSettingsViewModel = (AlertsSettingsViewModel) this.viewModel;
                State state2 = (State) this.stateH;
                State state3 = (State) this.stateI;
                State state4 = (State) this.stateJ;
                State state5 = (State) this.stateK;
                State state6 = (State) this.snackbarHostState;
                State state7 = (State) this.activity;
                Composer composer4 = (Composer) composer;
                int changed4 = (Integer) changed;
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1708093471, changed4, -1, "com.alvenix.helio.ui.settings.alerts.AlertsSettingsScreen.<anonymous> (AlertsSettingsScreen.kt:53)");
                    }
                    // Same Scaffold layout as the about screen; only the keys, the top bar body
                    // and the content values differ.
                    ScaffoldKt.Scaffold_TvnljyQ(null, 
                        ComposableLambdaKt.rememberComposableLambda(-490763293, true, 
                            new ScreenLambda(13, callback), composer4, 54), 
                        null, null, null, 0, 0L, 0L, null, 
                        ComposableLambdaKt.rememberComposableLambda(602374638, true, 
                            new SettingsScreenContent(alertsSettingsViewModel, this.state, state2, state3, state4, state5, 
                                state6, state7), composer4, 54), 
                        composer4, 805306416, 509);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            // Appearance screen, reached for caseIndex 3 and any other value not handled above.
            default:
                // Here viewModel carries a Callback0 and snackbarHostState the SettingsViewModel,
                // following the caseIndex 3 constructor.
                Callback0 callback3 = (Callback0) this.viewModel;
                SettingsViewModel settingsViewModel2 = (SettingsViewModel) this.snackbarHostState;
                MutableState mutableState = (MutableState) this.activity;
                State state8 = (State) this.stateH;
                MutableState mutableState2 = (MutableState) this.stateK;
                State state9 = (State) this.stateI;
                State state10 = (State) this.stateJ;
                Composer composer5 = (Composer) composer;
                int changed5 = (Integer) changed;
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-81664555, changed5, -1, "com.alvenix.helio.ui.settings.appearance.AppearanceScreen.<anonymous> (AppearanceScreen.kt:56)");
                    }
                    // The content receives its values in the constructor's argument order, with
                    // both MutableState values kept mutable so the content can write them.
                    ScaffoldKt.Scaffold_TvnljyQ(null, 
                        ComposableLambdaKt.rememberComposableLambda(2014445977, true, 
                            new ScreenLambda(14, callback), composer5, 54), 
                        null, null, null, 0, 0L, 0L, null, 
                        ComposableLambdaKt.rememberComposableLambda(-1187383388, true, 
                            new SettingsScreenContent(callback3, settingsViewModel2, this.state, mutableState, state8, 
                                mutableState2, state9, state10), composer5, 54), 
                        composer5, 805306416, 509);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the alerts form (caseIndex 2); the seven State arguments land in state, stateH to
     * stateK, snackbarHostState and activity in that order, which is the order invoke forwards
     * them.
     */
    public ScreenContentLambda(Callback0 callback, AlertsSettingsViewModel alertsSettingsViewModel, State state, State state2, State state3, State state4, State state5, State state6, State state7) {
        caseIndex = 2;
        this.callback = callback;
        this.viewModel = alertsSettingsViewModel;
        this.state = state;
        this.stateH = state2;
        this.stateI = state3;
        this.stateJ = state4;
        this.stateK = state5;
        this.snackbarHostState = state6;
        this.activity = state7;
    }

    /**
     * Builds the about form (caseIndex 1); the slot names follow the main screen, so here
     * snackbarHostState holds a Callback0, activity the AboutViewModel and stateJ the
     * Configuration.
     */
    public ScreenContentLambda(Callback0 callback, SettingsScreenState settingsScreenState, Callback0 callback2, AboutViewModel aboutViewModel, SettingsViewModel settingsViewModel, Context context, Configuration configuration, Callback0 callback3, State state) {
        caseIndex = 1;
        this.callback = callback;
        this.viewModel = settingsScreenState;
        this.snackbarHostState = callback2;
        this.activity = aboutViewModel;
        this.stateH = settingsViewModel;
        this.stateI = context;
        this.stateJ = configuration;
        this.stateK = callback3;
        this.state = state;
    }

    /**
     * Builds the appearance form (caseIndex 3); the two MutableState arguments go to activity and
     * stateK, and invoke forwards the values as callback2, settingsViewModel, state, mutableState,
     * state2, mutableState2, state3, state4.
     */
    public ScreenContentLambda(Callback0 callback, Callback0 callback2, SettingsViewModel settingsViewModel, State state, MutableState mutableState, State state2, MutableState mutableState2, State state3, State state4) {
        caseIndex = 3;
        this.callback = callback;
        this.viewModel = callback2;
        this.snackbarHostState = settingsViewModel;
        this.state = state;
        this.activity = mutableState;
        this.stateH = state2;
        this.stateK = mutableState2;
        this.stateI = state3;
        this.stateJ = state4;
    }
}
