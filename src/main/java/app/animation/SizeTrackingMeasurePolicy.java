/*
 * A Compose MeasurePolicy that measures every child with the incoming constraints. It sizes itself
 * to the widest child's width and the tallest child's height, and writes that size into a shared
 * NullableEmitState. Once a lookahead pass has run, ordinary passes stop writing, so the state
 * keeps the lookahead size. Placement is handed to PlaceAllLambda over the measured placeables.
 * The four intrinsic queries likewise return the largest matching child intrinsic, or 0 when there
 * are no children.
 */
package app.animation;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntSize;

import java.util.ArrayList;
import java.util.List;

import o.d_2;

public final class SizeTrackingMeasurePolicy implements MeasurePolicy {

    /**
     * Shared output: measure stores the boxed IntSize through its value field.
     */
    public final NullableEmitState sizeState;
    /**
     * Set by the first lookahead measure and never cleared here, so after that only lookahead
     * passes update sizeState.
     */
    public boolean lookAheadSizeSet;

    public SizeTrackingMeasurePolicy(NullableEmitState sizeState) {
        this.sizeState = sizeState;
    }

    @Override
    public MeasureResult measure_3p2s80s(MeasureScope $this$measure, List measurables, long constraints) {
        long packed;
        ArrayList placeables = new ArrayList(measurables.size());

        int width = 0;
        int height = 0;
        int count = measurables.size();

        // Each child receives the parent's constraints unchanged, and width and height are maxed
        // separately: children of 40x10 and 20x30 give 40x30.
        for (int i = 0; i < count; i++) {
            Object measurableObj = measurables.get(i);
            Placeable placeable = ((Measurable) measurableObj).measure_BRTryo0(constraints);
            width = Math.max(width, placeable.getWidth());
            height = Math.max(height, placeable.getHeight());
            placeables.add(placeable);
        }

        boolean lookAhead = $this$measure.isLookingAhead();
        NullableEmitState sizeStateObj = this.sizeState;

        if (lookAhead) {
            this.lookAheadSizeSet = true;
            // Packs width into the high 32 bits and height into the low 32; the 0xFFFFFFFFL masks
            // stop a negative int from sign-extending into the other half. For 40x30 this gives
            // (40L << 32) | 30.
            packed = (width & 0xFFFFFFFFL) << 32 | (height & 0xFFFFFFFFL);
            Object boxed = IntSize.box_impl(IntSize.constructor_impl(packed));
            sizeStateObj.value.setValue(boxed);
        } else if (!this.lookAheadSizeSet) {
            packed = (width & 0xFFFFFFFFL) << 32 | (height & 0xFFFFFFFFL);
            Object boxed = IntSize.box_impl(IntSize.constructor_impl(packed));
            sizeStateObj.value.setValue(boxed);
        }

        PlaceAllLambda layoutLambda = new PlaceAllLambda(placeables);
        // In Kotlin's default-argument mask, 4 marks the third parameter (the alignment-lines map)
        // as defaulted, so the null passed for it is replaced by the default.
        return MeasureScope.layout$default($this$measure, width, height, null, layoutLambda, 4, null);
    }

    @Override
    public int maxIntrinsicHeight(IntrinsicMeasureScope $this$maxIntrinsicHeight, List measurables, int width) {
        // Returning early on an empty list avoids reading index 0, which would throw.
        if (measurables.isEmpty()) {
            return 0;
        }

        Object first = measurables.get(0);
        IntrinsicMeasurable firstMeasurable = (IntrinsicMeasurable) first;
        int maxHeight = firstMeasurable.maxIntrinsicHeight(width);
        int last = d_2.l(measurables);

        // The loop visits indices 1 through last inclusive and keeps the largest value; with last
        // below 1 it is skipped, and the first child's value is returned.
        if (1 <= last) {
            int index = 1;
            while (true) {
                Object obj = measurables.get(index);
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int candidate = measurable.maxIntrinsicHeight(width);
                if (candidate > maxHeight) {
                    maxHeight = candidate;
                }
                if (index == last) break;
                index++;
            }
        }

        return maxHeight;
    }

    @Override
    public int maxIntrinsicWidth(IntrinsicMeasureScope $this$maxIntrinsicWidth, List measurables, int height) {
        // Same max-over-children scan as the height query, using each child's max intrinsic width
        // at the given height.
        if (measurables.isEmpty()) {
            return 0;
        }

        Object first = measurables.get(0);
        IntrinsicMeasurable firstMeasurable = (IntrinsicMeasurable) first;
        int maxWidth = firstMeasurable.maxIntrinsicWidth(height);
        int last = d_2.l(measurables);

        if (1 <= last) {
            int index = 1;
            while (true) {
                Object obj = measurables.get(index);
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int candidate = measurable.maxIntrinsicWidth(height);
                if (candidate > maxWidth) {
                    maxWidth = candidate;
                }
                if (index == last) break;
                index++;
            }
        }

        return maxWidth;
    }

    @Override
    public int minIntrinsicHeight(IntrinsicMeasureScope $this$minIntrinsicHeight, List measurables, int width) {
        // The result is the largest of the children's minimum heights, because this layout must
        // fit its tallest child: minimums of 12 and 20 give 20.
        if (measurables.isEmpty()) {
            return 0;
        }

        Object first = measurables.get(0);
        IntrinsicMeasurable firstMeasurable = (IntrinsicMeasurable) first;
        int maxHeight = firstMeasurable.minIntrinsicHeight(width);
        int last = d_2.l(measurables);

        if (1 <= last) {
            int index = 1;
            while (true) {
                Object obj = measurables.get(index);
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int candidate = measurable.minIntrinsicHeight(width);
                if (candidate > maxHeight) {
                    maxHeight = candidate;
                }
                if (index == last) break;
                index++;
            }
        }

        return maxHeight;
    }

    @Override
    public int minIntrinsicWidth(IntrinsicMeasureScope $this$minIntrinsicWidth, List measurables, int height) {
        // Again the largest child value wins: minimum widths of 15 and 8 at this height give 15.
        if (measurables.isEmpty()) {
            return 0;
        }

        Object first = measurables.get(0);
        IntrinsicMeasurable firstMeasurable = (IntrinsicMeasurable) first;
        int maxWidth = firstMeasurable.minIntrinsicWidth(height);
        int last = d_2.l(measurables);

        if (1 <= last) {
            int index = 1;
            while (true) {
                Object obj = measurables.get(index);
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) obj;
                int candidate = measurable.minIntrinsicWidth(height);
                if (candidate > maxWidth) {
                    maxWidth = candidate;
                }
                if (index == last) break;
                index++;
            }
        }

        return maxWidth;
    }
}
