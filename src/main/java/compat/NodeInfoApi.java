/*
 * Static pass-throughs, each calling one platform getter on an AccessibilityNodeInfo or BackEvent
 * and returning its value unchanged. BackEventCompat calls getFrameTimeMillis only when the API
 * level is 36 or higher.
 */
package compat;

import android.view.accessibility.AccessibilityNodeInfo;
import android.window.BackEvent;

// Thin wrappers around newer platform APIs.
public abstract class NodeInfoApi {

    /**
     * Returns the platform's int checked state, not a boolean.
     */
    public static int isChecked(AccessibilityNodeInfo info) {
        return info.getChecked();
    }

    public static long getFrameTimeMillis(BackEvent event) {
        return event.getFrameTimeMillis();
    }

    public static int getExpandedState(AccessibilityNodeInfo info) {
        return info.getExpandedState();
    }

    public static CharSequence getSupplementalDescription(AccessibilityNodeInfo info) {
        return info.getSupplementalDescription();
    }

    public static boolean isFieldRequired(AccessibilityNodeInfo info) {
        return info.isFieldRequired();
    }
}
