/*
 * Static accessor for the set of int arrays from c_2.K(); MetadataLoadCallback uses it on API 34
 * and above.
 */
package emoji;

import java.util.Set;

public abstract class ExcludedCodepoints
{

    public static Set<int[]> getExcludedCodepoints() {
        return com.google.android.play.core.appupdate.c_2.K();
    }
}
