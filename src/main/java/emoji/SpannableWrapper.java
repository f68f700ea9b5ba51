/*
 * Spannable that forwards reads to a delegate. Before the first setSpan or removeSpan, it swaps a
 * precomputed delegate for a SpannableString copy. The check uses PrecomputedTextSupport on API 28
 * and later and a plain d0 below that. chars and codePoints come from n_2 helpers as desugared
 * streams and are converted to java.util.stream.IntStream.
 */
package emoji;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.core.view.d0;

import j$.util.stream.IntStream$Wrapper;

import java.util.stream.IntStream;

public final class SpannableWrapper
	implements Spannable
{
	public Spannable delegate;
	/**
	 * Becomes true after the first write whether or not a copy was made, so the check runs once
	 * per wrapper.
	 */
	public boolean converted = false;

    public SpannableWrapper(final Spannable delegate) {
        this.delegate = delegate;
    }

    // Replaces precomputed text with a plain copy before the first modification.
    public final void makeWritable() {
        final Spannable delegate = this.delegate;
        if (!this.converted && ((Build.VERSION.SDK_INT < 28) ? new d0() : new PrecomputedTextSupport())
			.l((CharSequence)delegate)) {
            // SpannableString's copy constructor carries the spans of a Spanned source over to the
            // copy.
            this.delegate = new SpannableString((CharSequence)delegate);
        }
        this.converted = true;
    }

    @Override
    public final char charAt(final int n) {
        return this.delegate.charAt(n);
    }

    @Override
	public IntStream chars() {
        return IntStream$Wrapper.convert(charStream());
    }
	
	@Override
	public IntStream codePoints() {
        return IntStream$Wrapper.convert(codePointStream());
    }

    @Override
    public final int getSpanEnd(final Object o) {
        return this.delegate.getSpanEnd(o);
    }

    @Override
    public final int getSpanFlags(final Object o) {
        return this.delegate.getSpanFlags(o);
    }

    @Override
    public final int getSpanStart(final Object o) {
        return this.delegate.getSpanStart(o);
    }

    @Override
    public final Object[] getSpans(final int n, final int n2, final Class clazz) {
        return this.delegate.getSpans(n, n2, clazz);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final int nextSpanTransition(final int n, final int n2, final Class clazz) {
        return this.delegate.nextSpanTransition(n, n2, clazz);
    }

    @Override
    public final void removeSpan(final Object o) {
        // Must run before the write, so that the change lands on the writable copy.
        this.makeWritable();
        this.delegate.removeSpan(o);
    }

    @Override
    public final void setSpan(final Object o, final int n, final int n2, final int n3) {
        this.makeWritable();
        this.delegate.setSpan(o, n, n2, n3);
    }

    @Override
    public final CharSequence subSequence(final int n, final int n2) {
        return this.delegate.subSequence(n, n2);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    public final j$.util.stream.IntStream charStream() {
        return androidx.core.view.n_2.a(this.delegate);
    }

    public final j$.util.stream.IntStream codePointStream() {
        return androidx.core.view.n_2.b(this.delegate);
    }

    /**
     * Leaves delegate null, so it must be set before any other method is called.
     */
    public SpannableWrapper() {}
}
