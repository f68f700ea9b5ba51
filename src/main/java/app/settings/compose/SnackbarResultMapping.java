package app.settings.compose;

import androidx.compose.material3.SnackbarResult;

public abstract class SnackbarResultMapping {
    public static final int[] $SwitchMap$androidx$compose$material3$SnackbarResult;

    static {
        int[] iArr = new int[SnackbarResult.values().length];
        // A NoSuchFieldError for a constant missing at runtime is caught and leaves its slot 0.
        try {
            iArr[SnackbarResult.ActionPerformed.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SnackbarResult.Dismissed.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$compose$material3$SnackbarResult = iArr;
    }
}
