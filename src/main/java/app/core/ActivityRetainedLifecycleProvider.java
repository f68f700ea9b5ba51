/*
 * Provider whose get() calls Hilt's lifecycle factory afresh on each call;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so only one lifecycle is made.
 */
package app.core;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
