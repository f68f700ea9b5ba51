/*
 * Replacement span that draws one emoji glyph from a glyph repository in place of the text it
 * covers. getSize reads the glyph's height and width from the rasterizer metadata, scales them to
 * the paint's font height and stores the scaled width. draw uses that stored width for the
 * background fill, then draws two chars from the repository's glyph array at twice the rasterizer
 * index, in the repository typeface. getSize must run before draw, because width starts at -1.
 */
package emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import androidx.core.view.q0_2;

import java.nio.ByteBuffer;

public final class EmojiSpan
	extends ReplacementSpan
{
	public final GlyphRasterizer rasterizer;
	/**
	 * Held as a short, so the cast truncates the scaled width toward zero.
	 */
	public short width;
	public final Paint.FontMetricsInt fontMetrics;
	/**
	 * Ratio of font height to glyph height, recomputed on each getSize call.
	 */
	public float scale;
	/**
	 * Created on first need and reused across draw calls, so that applying other styles never
	 * changes the caller's paint.
	 */
	public TextPaint textPaint;
	
	public EmojiSpan(final GlyphRasterizer rasterizer) {
        scale = 1.0f;
        fontMetrics = new Paint.FontMetricsInt();
        width = -1;
        o1.b_2.f(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }
	
	@Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        TextPaint textPaint = null;
        resolvePaint: {
            if (text instanceof Spanned) {
                // Only styles that overlap this span's range count. A single match that is this
                // span itself leaves the caller's paint in use.
                final CharacterStyle[] spans = ((Spanned)text).getSpans(start, end, CharacterStyle.class);
                if (spans.length != 0) {
                    if (spans.length != 1 || spans[0] != this) {
                        // Other character styles on this range are applied to a reusable paint copy.
                        if ((textPaint = this.textPaint) == null) {
                            textPaint = (this.textPaint = new TextPaint());
                        }
                        textPaint.set(paint);
                        for (int i = 0; i < spans.length; ++i) {
                            // Styles that affect metrics are left out, so only draw-state changes
                            // reach the copy.
                            if (!(spans[i] instanceof MetricAffectingSpan)) {
                                spans[i].updateDrawState(textPaint);
                            }
                        }
                        break resolvePaint;
                    }
                }
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint)paint;
                }
                break resolvePaint;
            }
            if (paint instanceof TextPaint) {
                textPaint = (TextPaint)paint;
            }
        }
        Paint paint2 = paint;
        // A zero bgColor means no background. Otherwise the rectangle runs from x across the
        // stored width, and the paint's color and style are restored afterwards so the glyph is
        // drawn with the original settings.
        if (textPaint != null && textPaint.bgColor != 0) {
            final float right = this.width + x;
            final int color = textPaint.getColor();
            final Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, right, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        EmojiCompatManager.get();
        final float baseline = y;
        if (textPaint != null) {
            paint2 = textPaint;
        }
        final GlyphRasterizer rasterizer = this.rasterizer;
        final GlyphRepository repo = rasterizer.repo;
        final Typeface typeface = (Typeface)repo.typeface;
        // The caller's typeface is put back after drawing, so the paint is left as it came in.
        final Typeface previousTypeface = paint2.getTypeface();
        paint2.setTypeface(typeface);
        // Each glyph takes two chars in glyphChars, so index 3 draws chars 6 and 7.
        canvas.drawText((char[])repo.glyphChars, rasterizer.index * 2, 2, x, baseline, paint2);
        paint2.setTypeface(previousTypeface);
    }
    
    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end, Paint.FontMetricsInt fm) {
        final Paint.FontMetricsInt metrics = this.fontMetrics;
        paint.getFontMetricsInt(metrics);
        // For example, ascent -28 and descent 7 give a font height of 35.
        final float fontHeight = Math.abs(metrics.descent - metrics.ascent) * 1.0f;
        final GlyphRasterizer rasterizer = this.rasterizer;
        // Metadata field 14 holds the glyph height, field 12 the glyph width.
        final q0_2 item = rasterizer.getMetadata();
        final int offset = item.a(14);
        final short defaultValue = 0;
        int height;
        if (offset != 0) {
            height = ((ByteBuffer) item.e).getShort(offset + item.b);
        }
        else {
            height = 0;
        }
        // With a glyph height of 140 and a font height of 35, the scale is 0.25.
        this.scale = fontHeight / height;
        final q0_2 item2 = rasterizer.getMetadata();
        final int offset2 = item2.a(14);
        if (offset2 != 0) {
            ((ByteBuffer) item2.e).getShort(offset2 + item2.b);
        }
        final q0_2 item3 = rasterizer.getMetadata();
        final int offset3 = item3.a(12);
        short width;
        if (offset3 != 0) {
            width = ((ByteBuffer) item3.e).getShort(offset3 + item3.b);
        }
        else {
            width = defaultValue;
        }
        // A width of 150 at scale 0.25 becomes 37.5, which the short cast truncates to 37.
        width = (short)(width * this.scale);
        this.width = width;
        // The line takes the paint's own metrics, so the emoji neither grows nor shrinks the line
        // height.
        if (fm != null) {
            fm.ascent = metrics.ascent;
            fm.descent = metrics.descent;
            fm.top = metrics.top;
            fm.bottom = metrics.bottom;
        }
        return width;
    }
}
