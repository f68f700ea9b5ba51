/*
 * Records the arguments of one of two composable calls, a sunRow or a
 * SettingSwitchItem.SwitchItem, so that invoke can repeat that call when Compose restarts it. The
 * generic fields are shared slots whose meaning depends on caseIndex, which the constructor that
 * built the object sets, and invoke casts each slot back to the type its case expects. Every
 * branch sets the lowest bit of the captured change flags through updateChangedFlags before
 * passing them on.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.SettingSwitchItem;
import app.style.IconStyle;
import app.ui.lambda.Callback1;
import app.ui.lambda.Callback2;

import com.alvenix.helio.domain.models.MoonData;

import kotlin.Unit;

public final class MoonContentLambda implements Callback2 {
    /**
     * 0 and 1 select sunRow; 2, set only by the String constructor, selects SwitchItem, and any
     * other value also falls to the SwitchItem branch.
     */
    public final int caseIndex;
    /**
     * A SunState for cases 0 and 1, the switch label text for case 2.
     */
    public final Object value;
    /**
     * An AmPmState for the sunRow cases, or the Callback1 given to SwitchItem for checked changes.
     */
    public final Object callback;
    public final Object modifier;
    /**
     * Despite its name, carries MoonData only in cases 0 and 1 and the description String in case
     * 2.
     */
    public final Object moonData;
    /**
     * flagOne and flagTwo reach the callee unchanged: sunRow gets the bottom-sheet and
     * time-edit-sheet flags, SwitchItem the second and sixth arguments.
     */
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int changedFlags;
    public final int defaultFlags;

    public MoonContentLambda(String text, boolean icon, Callback1 onCheckedChange,
                             Modifier modifier, String description, boolean enabled,
                             int changedFlags, int defaultFlags) {
        caseIndex = 2;
        this.value = text;
        this.flagOne = icon;
        this.callback = onCheckedChange;
        this.modifier = modifier;
        this.moonData = description;
        this.flagTwo = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * caseIndex must be 0 or 1 for this form; any other value reaches the SwitchItem branch, whose
     * String cast of the SunState would throw.
     */
    public MoonContentLambda(SunState sunState, AmPmState amPmState, IconStyle iconStyle,
                      MoonData moonData, boolean showBottomSheet, boolean showTimeEditSheet,
                      int changedFlags, int defaultFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = sunState;
        this.callback = amPmState;
        this.modifier = iconStyle;
        this.moonData = moonData;
        this.flagOne = showBottomSheet;
        this.flagTwo = showTimeEditSheet;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(final Object composer, final Object changed) {
        switch (caseIndex) {
            case 0:
                SunState sunState = (SunState) this.value;
                AmPmState amPmState = (AmPmState) this.callback;
                IconStyle iconStyle = (IconStyle) this.modifier;
                MoonData moonData = (MoonData) this.moonData;
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // Setting bit 0 of the captured flags before updateChangedFlags marks the call to
                // run again rather than be skipped; case 1 repeats this branch exactly.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenComponents.sunRow(sunState, amPmState, iconStyle, moonData, this.flagOne, this.flagTwo, composer2, updatedChanged, this.defaultFlags);
                return Unit.INSTANCE;

            case 1:
                SunState sunState2 = (SunState) this.value;
                AmPmState amPmState2 = (AmPmState) this.callback;
                IconStyle iconStyle2 = (IconStyle) this.modifier;
                MoonData moonData2 = (MoonData) this.moonData;
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MainScreenComponents.sunRow(sunState2, amPmState2, iconStyle2, moonData2, this.flagOne, this.flagTwo, composer3, updatedChanged2, this.defaultFlags);
                return Unit.INSTANCE;

            default:
                String text = (String) this.value;
                Callback1 onCheckedChange = (Callback1) this.callback;
                Modifier modifier = (Modifier) this.modifier;
                String description = (String) this.moonData;
                Composer composer4 = (Composer) composer;
                ((Integer) changed).getClass();
                int updatedChanged3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The text, callback, modifier and description slots are cast back in the order
                // the String constructor filled them.
                SettingSwitchItem.SwitchItem(text, this.flagOne, onCheckedChange, modifier, description, this.flagTwo, composer4, updatedChanged3, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
