/*
 * Empty entry point installed in the singleton component, with the application class as its
 * origin; SingletonComponentBase inherits it, so AppSingletonComponent satisfies it.
 */
package app.core;

import com.alvenix.helio.HelioFrameApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HelioFrameApplication.class
)
public interface AppHiltEntryPoint {
}
