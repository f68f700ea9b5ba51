/*
 * Contract that BoundaryMatcher implements: matches receives a text range and a rasterizer, and
 * getResult returns the outcome.
 */
package emoji;

public interface RangeMatcher
{
    boolean matches(final CharSequence p0, final int p1, final int p2, final GlyphRasterizer p3);
    
    Object getResult();
}
