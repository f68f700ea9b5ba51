package app.core;

import androidx.appcompat.app.y0_2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import inject.Provider2;
import inject.ProviderWrapper;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl self;

    public final AppSingletonComponent singletonImpl;

    public final Provider2 lifecycleProvider;

    public ActivityRetainedComponentImpl(AppSingletonComponent singletonImpl) {
      this.self = this;
      this.singletonImpl = singletonImpl;
      // Wrapped once at construction, so every lifecycle lookup goes through this one provider.
      this.lifecycleProvider = ProviderWrapper.wrap(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new y0_2(6, this.singletonImpl, this.self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast expects the provider to return an ActivityRetainedLifecycle; anything else throws
      // ClassCastException.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
