/*
 * Holds one of three argument sets and replays the matching composable call when Compose invokes
 * it with a Composer and an Integer. Each constructor fixes kind and stores its arguments in the
 * shared untyped fields. invoke switches on kind, casts the fields back and recomputes the changed
 * flags from the stored bits. It then calls dateContent, LocationSearchContent or AutoDimDetails.
 * All fields are final, so every replay passes the arguments captured at construction.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback1;
import app.ui.lambda.Callback2;
import app.update.ui.ListMode;
import app.settings.compose.LocationSearchScreenKt;
import app.settings.compose.ScreenCareSectionKt;

import com.alvenix.helio.domain.models.ScreenCarePrefs;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;

/**
 * Restart lambda for three composables. It keeps the arguments of the last call so the recompose
 * scope can replay that same call with a Composer and fresh flags.
 */
public final class ScreenCareComposable implements Callback2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    /**
     * The untyped fields change meaning with kind. For example, extra is a Modifier for kind 0, a
     * List for kind 1 and a Callback1 for kind 2, and invoke casts each one back to match.
     */
    public final Object target;
    public final boolean enabled;
    public final Object extra;
    public final Function content;
    public final Function secondary;
    public final Object tertiary;
    /**
     * These are the changed flags of the first call. invoke builds its flags from them and never
     * from the Integer it receives.
     */
    public final int changedBits;

    /**
     * Kind 2 takes the default branch of invoke, so any kind other than 0 or 1 draws
     * AutoDimDetails.
     */
    public ScreenCareComposable(ScreenCarePrefs target, boolean enabled, Callback1 extra, Callback2 content, Callback2 secondary, Callback1 tertiary, int changedBits) {
        // In this kind, target holds the ScreenCarePrefs and extra the Callback1, while content
        // and secondary hold the two Callback2 arguments, as the default branch casts them.
        this.kind = 2;
        this.target = target;
        this.enabled = enabled;
        this.extra = extra;
        this.content = content;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedBits = changedBits;
    }

    /**
     * Kind 1 stores the text in target and the list in extra. content holds the Callback0 that
     * LocationSearchContent receives just before the composer.
     */
    public ScreenCareComposable(String target, List extra, boolean enabled, Callback1 secondary, Callback1 tertiary, Callback0 content, int changedBits) {
        this.kind = 1;
        this.target = target;
        this.extra = extra;
        this.enabled = enabled;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * Kind 0 stores the DateUiState in target, the Modifier in extra and the ListMode in tertiary.
     * Its two Callback0 arguments go to content and secondary.
     */
    public ScreenCareComposable(DateUiState target, Modifier extra, Callback0 content, ListMode tertiary, boolean enabled, Callback0 secondary, int changedBits) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.content = content;
        this.tertiary = tertiary;
        this.enabled = enabled;
        this.secondary = secondary;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the replay's Composer and obj2 its Integer; every branch returns Unit.
        Composer composer;
        int changedFlags;
        // Each branch must cast the fields exactly as the constructor for that kind stored them,
        // or invoke throws ClassCastException.
        switch (this.kind) {
            case 0:
                DateUiState dateUiState = (DateUiState) this.target;
                Modifier modifier = (Modifier) this.extra;
                Callback0 onContent = (Callback0) this.content;
                ListMode listMode = (ListMode) this.tertiary;
                boolean dateEnabled = this.enabled;
                Callback0 onSecondary = (Callback0) this.secondary;
                int dateBits = this.changedBits;
                composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only type-checked. The flags come from the captured
                // bits, with bit 0 set so the replayed call cannot skip.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(dateBits | 1);
                // Arguments follow the composable's own parameter order, not the field order.
                // onContent and onSecondary share a type, so swapping them here would still
                // compile but would pass each callback to the other's parameter.
                MainScreenComponents.dateContent(dateUiState, modifier, onContent, listMode, dateEnabled, onSecondary, composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                String text = (String) this.target;
                List items = (List) this.extra;
                boolean listEnabled = this.enabled;
                Callback1 onSecondaryValue = (Callback1) this.secondary;
                Callback1 onTertiaryValue = (Callback1) this.tertiary;
                Callback0 onContentClick = (Callback0) this.content;
                int listBits = this.changedBits;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, stored bits 6 go in as 7, so the forcing bit is set whatever the
                // first call passed.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(listBits | 1);
                LocationSearchScreenKt.LocationSearchContent(text, items, listEnabled, onSecondaryValue, onTertiaryValue, onContentClick, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                ScreenCarePrefs prefs = (ScreenCarePrefs) this.target;
                boolean prefsEnabled = this.enabled;
                Callback1 onExtra = (Callback1) this.extra;
                Callback2 contentCallback = (Callback2) this.content;
                Callback2 secondaryCallback = (Callback2) this.secondary;
                Callback1 onTertiary = (Callback1) this.tertiary;
                int prefsBits = this.changedBits;
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(prefsBits | 1);
                // extra is passed as the Callback1 right after the enabled flag, and content and
                // secondary follow as the two Callback2 arguments in that order.
                ScreenCareSectionKt.AutoDimDetails(prefs, prefsEnabled, onExtra, contentCallback, secondaryCallback, onTertiary, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
