/*
 * Supplies a value for an injection graph. Kind 0 returns the wrapped object unchanged. Any other
 * kind treats that object as a Provider of a Context and returns the package name that
 * EventStoreModule.packageName derives from it.
 */
package app.inject;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule;

import javax.inject.Provider;

/** Returns the stored object for kind 0, otherwise the package name of the provided context. */
public final class PackageNameProvider implements ObjectProvider {
    public final int kind;
    public final Object source;

    public PackageNameProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.source;
            default:
                String packageName = EventStoreModule.packageName(
                        (Context) ((Provider) this.source).get()
                );
                // A null result is refused with an exception because the provider contract
                // promises a non-null value.
                if (packageName != null) {
                    return packageName;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
