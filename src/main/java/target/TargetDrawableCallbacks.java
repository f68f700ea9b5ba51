package target;

import android.graphics.drawable.Drawable;

import coil.target.Target;

/** Domyślne (puste) obsługi zdarzeń ładowania obrazu dla {@link Target}. */
public abstract class TargetDrawableCallbacks {

    /**
     * These do nothing, so the dispatch methods below currently have no effect on the target or
     * the drawable.
     */
    public static void onStart(Target t, Drawable drawable) {
    }

    public static void onError(Target t, Drawable drawable) {
    }

    public static void onSuccess(Target t, Drawable drawable) {
    }

    /** Przekazują wywołanie do odpowiedniej domyślnej obsługi. */
    public static void dispatchStart(Target t, Drawable drawable) {
        onStart(t, drawable);
    }

    public static void dispatchError(Target t, Drawable drawable) {
        onError(t, drawable);
    }

    public static void dispatchSuccess(Target t, Drawable drawable) {
        onSuccess(t, drawable);
    }
}
