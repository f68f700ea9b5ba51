/*
 * Activity-retained layer of the Dagger/Hilt component tree. It holds the app-level component,
 * hands out builders for per-activity components, and supplies one ActivityRetainedLifecycle per
 * instance.
 */
package app.core;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

    public final ActivityRetainedComponentImpl self;

    public final AppSingletonComponent singletonImpl;

    /**
     * Wrapped in DoubleCheck so the lifecycle factory runs once, and getActivityRetainedLifecycle
     * returns that same object on every later call.
     */
    public final Provider lifecycleProvider;

    public ActivityRetainedComponentImpl(AppSingletonComponent singletonImpl) {
      this.self = this;
      this.singletonImpl = singletonImpl;
      this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        // The activity argument is not kept. Each build() makes a new SingletonComponentImpl that
        // shares this component's singletonImpl and self.
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new SingletonComponentImpl(singletonImpl, self);
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
