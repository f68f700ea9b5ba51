/*
 * Hosts the app-wide Hilt component. The manager builds an AppSingletonComponent from this
 * application's context through the supplier it is given. onCreate runs hiltInternalInject before
 * the superclass onCreate, so the component is reachable before any startup code in subclasses
 * runs.
 */
package app.core;

import android.app.Application;

import com.alvenix.helio.HelioFrameApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectedApplication
	extends Application
	implements GeneratedComponentManagerHolder
{
	/**
	 * The supplier captures this application, so the context module always wraps this instance.
	 */
	private final ApplicationComponentManager componentManager= new ApplicationComponentManager(() -> new AppSingletonComponent(new ApplicationContextModule(this)));
	private boolean injected= false;

	@Override
	public final ApplicationComponentManager componentManager()
	{
		return componentManager;
	}
	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}
	public void hiltInternalInject()
	{
		// The flag guards against repeated calls, so the casts run at most once per application.
		if(!injected)
		{
			injected= true;
			// Nothing is injected into the application; only the casts are made.
			AppHiltEntryPoint appHiltEntryPoint= (AppHiltEntryPoint)generatedComponent();
			HelioFrameApplication HelioFrameApplication= (HelioFrameApplication) UnsafeCasts.unsafeCast(this);
		}
	}
	@Override
	public void onCreate()
	{
		hiltInternalInject();
		super.onCreate();
	}
}
