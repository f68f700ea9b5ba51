/*
 * d0 variant whose l returns true only for PrecomputedText; SpannableWrapper chooses it on API 28
 * and later.
 */
package emoji;

import android.text.PrecomputedText;

import androidx.core.view.d0;

public final class PrecomputedTextSupport
	extends d0
{
    @Override
    public final boolean l(final CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
