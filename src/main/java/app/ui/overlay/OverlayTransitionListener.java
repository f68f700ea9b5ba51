/*
 * Follows the animations reported to the host's overlay view and keeps each OverlayEntry's
 * pendingCount in step with them. Only animations whose animationHandle.a.d() value shares a bit
 * with 519 are handled. For those, onStart records which sides change, onPrepare adds one to every
 * entry's count, and onEnd drops the record and takes one away. onProgress turns the recorded
 * sides into a RectF of per-side values and checks every entry's items list.
 */
package app.ui.overlay;

import android.graphics.RectF;

import androidx.core.view.h1_2;
import androidx.core.view.i1;
import androidx.core.view.k2_2;
import androidx.core.view.s1_2;

import graphics.Insets;

import util.HashCombiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OverlayTransitionListener extends i1 {
    /**
     * Maps each animation handle to the side bitmask recorded in onStart, not to bounds; onEnd
     * removes the mapping.
     */
    public final HashMap boundsByItem = new HashMap();
    public final ViewOverlayHost host;

    public OverlayTransitionListener(ViewOverlayHost viewOverlayHost) {
        super(0);
        this.host = viewOverlayHost;
    }

    @Override
    public final void onEnd(s1_2 animationHandle) {
        ArrayList arrayList = this.host.entries;
        if ((animationHandle.a.d() & 519) != 0) {
            this.boundsByItem.remove(animationHandle);
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                OverlayEntry overlayEntry = (OverlayEntry) arrayList.get(size);
                // z records whether the count was positive before the decrement, which always
                // happens. Example: a count of 1 becomes 0 with z true, so the items check runs; 2
                // becomes 1 and nothing else happens; 0 becomes -1 with z false.
                boolean z = overlayEntry.pendingCount > 0;
                int i = overlayEntry.pendingCount - 1;
                overlayEntry.pendingCount = i;
                if (z && i == 0) {
                    ArrayList arrayList2 = overlayEntry.items;
                    int size2 = arrayList2.size() - 1;
                    // If the entry still holds any items at that point, it throws, using the last
                    // index.
                    if (size2 >= 0) {
                        throw HashCombiner.outOfBounds(arrayList2, size2);
                    }
                }
            }
        }
    }

    @Override
    public final void onPrepare(s1_2 animationHandle) {
        ArrayList arrayList = this.host.entries;
        if ((animationHandle.a.d() & 519) != 0) {
            // Entries are walked from last to first, and each gets one more pending animation per
            // matching onPrepare. The decrement in onEnd balances it.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((OverlayEntry) arrayList.get(size)).pendingCount++;
            }
        }
    }

    @Override
    public final k2_2 onProgress(k2_2 insetsCompat, List list) {
        ArrayList arrayList = this.host.entries;
        // Every side starts at 1.0 and keeps that value unless some running animation's recorded
        // mask names that side.
        RectF rectF = new RectF(1.0f, 1.0f, 1.0f, 1.0f);
        // Handles are visited from the end of the list, so when several animations name the same
        // side, the one nearest the front writes last and wins. Example: for list [A, B], both
        // with bit 1, B sets left first and A then overwrites it.
        for (int size = list.size() - 1; size >= 0; size--) {
            s1_2 animationHandle = (s1_2) list.get(size);
            Integer num = (Integer) this.boundsByItem.get(animationHandle);
            // An animation with no record from onStart, such as one whose mask missed 519, leaves
            // the rectangle unchanged.
            if (num != null) {
                int iIntValue = num.intValue();
                float fraction = animationHandle.a.a();
                if ((iIntValue & 1) != 0) {
                    rectF.left = fraction;
                }
                if ((iIntValue & 2) != 0) {
                    rectF.top = fraction;
                }
                if ((iIntValue & 4) != 0) {
                    rectF.right = fraction;
                }
                if ((iIntValue & 8) != 0) {
                    rectF.bottom = fraction;
                }
            }
        }
        Insets insets = insetsCompat.a.g(519);
        Insets insets2 = insetsCompat.a.g(64);
        Insets.validate(insets, insets2);
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ArrayList arrayList2 = ((OverlayEntry) arrayList.get(size2)).items;
            int size3 = arrayList2.size() - 1;
            if (size3 >= 0) {
                throw HashCombiner.outOfBounds(arrayList2, size3);
            }
        }
        // The incoming insets are returned as they were; this callback does not change them.
        return insetsCompat;
    }

    @Override
    public final h1_2 onStart(s1_2 animationHandle, h1_2 animationBounds) {
        // Example: if only left and bottom differ between b and a, the stored mask is 1 | 8 = 9.
        // Animations outside mask 519 get no record. animationBounds is returned as given in every
        // case.
        if ((animationHandle.a.d() & 519) != 0) {
            Insets insets = animationBounds.b;
            Insets insets2 = animationBounds.a;
            // One bit per side whose inset changes: 1 left, 2 top, 4 right, 8 bottom.
            int i = insets.left != insets2.left ? 1 : 0;
            if (insets.top != insets2.top) {
                i |= 2;
            }
            if (insets.right != insets2.right) {
                i |= 4;
            }
            if (insets.bottom != insets2.bottom) {
                i |= 8;
            }
            this.boundsByItem.put(animationHandle, Integer.valueOf(i));
        }
        return animationBounds;
    }
}
