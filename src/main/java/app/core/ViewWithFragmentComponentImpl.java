/*
 * Fragment-level component that hands view model creation to its parent activity component and
 * builds view-with-fragment components through CompositeComponentBuilder.
 */
package app.core;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentBase {

    public final SingletonComponentImpl activityImpl;

    public ViewWithFragmentComponentImpl(AppSingletonComponent singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl,
      SingletonComponentImpl activityImpl) {
      // Only the activity component is kept; the other two arguments are accepted but not stored.
      this.activityImpl = activityImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means a fragment sees the same view model keys as its activity.
      return activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new CompositeComponentBuilder();
    }
}
