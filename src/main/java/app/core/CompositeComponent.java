/*
 * Memberless class that acts as the component for services, views and views with fragments at
 * once, by implementing those three interfaces plus GeneratedComponent.
 */
package app.core;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class CompositeComponent implements
  ServiceComponent,
  GeneratedComponent,
  ViewComponent,
  ViewWithFragmentComponent {

}
