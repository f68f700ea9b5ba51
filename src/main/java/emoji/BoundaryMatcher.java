/*
 * Looks for the range that holds a target offset. A hit (start <= target < end) records that range
 * and returns false; a range ending at or before the target returns true. With target 5, range 3–7
 * is recorded, and start and end stay -1 until a hit.
 */
package emoji;

public final class BoundaryMatcher
	implements RangeMatcher
{

    public int start;
    public final int target;
    public int end;

    public BoundaryMatcher(final int target) {
        this.start = -1;
        this.end = -1;
        this.target = target;
    }

    @Override
    public final boolean matches(final CharSequence charSequence, final int start, final int end, final GlyphRasterizer rasterizer) {
        if (start <= this.target && this.target < end) {
            this.start = start;
            this.end = end;
            return false;
        }
        return end <= this.target;
    }

    @Override
    public final Object getResult() {
        return this;
    }
}
