/*
 * Collects a fragment and, on build, hands the three parent component fields to a new
 * ViewWithFragmentComponentImpl. The parent fields are public and assigned from outside, so build
 * passes whatever they hold at that moment, null included.
 */
package app.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component for one fragment of the activity; SingletonComponentImpl sets the
 * three parent components before handing it out.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public AppSingletonComponent singletonImpl;
    public ActivityRetainedComponentImpl activityRetainedImpl;
    public SingletonComponentImpl activityImpl;
    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment throws a NullPointerException here, at once, instead of waiting until
        // build.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException when fragment() was never called, because the field is
        // still null.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ViewWithFragmentComponentImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
}
