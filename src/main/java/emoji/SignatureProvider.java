/*
 * d0 variant whose j looks up the package info with flag 64 and returns its signatures; an unknown
 * package name throws NameNotFoundException.
 */
package emoji;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.core.view.d0;

public final class SignatureProvider
	extends d0
{
    @Override
    public final Signature[] j(final PackageManager packageManager, final String s) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(s, 64).signatures;
    }
}
