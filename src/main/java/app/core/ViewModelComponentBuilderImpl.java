/*
 * Collects the saved-state handle and view-model lifecycle for one view model, then builds a
 * ViewModelComponentImpl tied to the singleton and activity-retained components passed in at
 * construction. Both setters must be called, in either order, before build(); each setter returns
 * this builder for chaining.
 */
package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppSingletonComponent singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public SavedStateHandle savedStateHandleHolder;
    public ViewModelLifecycle viewModelLifecycleHolder;

    public ViewModelComponentBuilderImpl(
            AppSingletonComponent singletonImpl,
            ActivityRetainedComponentImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // getClass() on null throws NullPointerException, so a null argument fails at this call
        // instead of later in build().
        savedStateHandle.getClass();
        this.savedStateHandleHolder = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        viewModelLifecycle.getClass();
        this.viewModelLifecycleHolder = viewModelLifecycle;
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing type when a
        // setter was skipped. The checks run in this order, so a builder missing both values
        // reports SavedStateHandle first.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycleHolder, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(singletonImpl, activityRetainedImpl);
    }
}
