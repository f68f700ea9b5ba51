/*
 * Builds a CompositeComponent for service and view injection. The service and view calls only
 * return the builder itself, so they can be chained. Each build call makes a new, empty component,
 * and nothing passed to the earlier calls reaches it.
 */
package app.core;

import android.app.Service;
import android.view.View;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Builder of CompositeComponent, which stands for the service, view and view-with-fragment
 * components at once; none of them holds a binding, so the instance built in is not kept.
 */
public final class CompositeComponentBuilder implements ServiceComponentBuilder, ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    @Override
    public CompositeComponentBuilder service(Service service) {
        return this;
    }

    @Override
    public CompositeComponentBuilder view(View view) {
        return this;
    }

    @Override
    public CompositeComponent build() {
        return new CompositeComponent();
    }
}
