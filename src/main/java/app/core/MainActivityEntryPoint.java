/*
 * Empty entry-point interface tied to MainActivity and installed in ActivityComponent; it declares
 * no accessors, so it exposes no bindings.
 */
package app.core;

import com.alvenix.helio.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@InstallIn(ActivityComponent.class)
public interface MainActivityEntryPoint {
}
