package app.core;

import android.os.Bundle;

import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;
import androidx.lifecycle.b1_2;

import app.data.weather.WeatherRepository;
import app.datastore.AppPreferences2;
import app.location.LocationProvider;
import app.update.AppUpdateManager;

import airquality.AirQualityRepository;

import com.alvenix.helio.MainActivity;
import com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase;
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler;
import com.alvenix.helio.util.PowerConnectionUtil;
import com.alvenix.helio.util.analytics.DailySnapshotScheduler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The constructor casts this to MainActivity, so any other subclass fails with ClassCastException
 * when it is constructed.
 */
public abstract class HiltActivityBase
	extends n_2
	implements GeneratedComponentManagerHolder
{
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;

	public HiltActivityBase()
	{
		MainActivity h_activity= (MainActivity)this;
		// These are registered in the constructor so the saved-state provider and both context
		// listeners are in place before onCreate delivers the context.
		getSavedStateRegistry().c("androidx:appcompat",new a2.a_2(h_activity));
		addOnContextAvailableListener(new m_2(h_activity,0));
		addOnContextAvailableListener(new m_2(h_activity,1));
	}
	/**
	 * Override point for the manager. componentManager() calls it at most once per activity, under
	 * the lock.
	 */
	public ActivityComponentManager createComponentManager()
	{
		return new ActivityComponentManager(this);
	}
	@Override
	public final ActivityComponentManager componentManager()
	{
		// Double-checked locking. The field is volatile so other threads see the finished manager,
		// and the check inside the lock stops a second manager from being built.
		if(componentManager==null)
		{
			Object componentManagerLock;
			componentManagerLock= this.componentManagerLock;
			synchronized(componentManagerLock)
			{
				if(componentManager==null)
				{
					componentManager= createComponentManager();
				}
			}
		}
		return componentManager;
	}
	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Holders are set up only after super.onCreate() has run.
		componentManager().initSavedStateHandleHolders();
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Holders are cleared only after super.onDestroy() has run.
		componentManager().clearSavedStateHandleHolders();
	}
	@Override
	public b1_2 getDefaultViewModelProviderFactory()
	{
		// Wraps the superclass factory so Hilt view models resolve, and the wrapped factory is
		// passed as the fallback.
		return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
	}
	public void inject()
	{
		// Sets the fields once per activity instance; later calls do nothing.
		if(!injected)
		{
			injected= true;
			MainActivity_GeneratedInjector injector= (MainActivity_GeneratedInjector)generatedComponent();
			MainActivity activity= (MainActivity)UnsafeCasts.unsafeCast(this);
			// Every injected field is read from the singleton component's providers through the
			// activity component.
			SingletonComponentImpl singletonComponent= ((ActivityComponentImpl)injector).singletonComponent;
			activity.powerConnectionUtil= (PowerConnectionUtil)singletonComponent.powerConnectionUtilProvider.get();
			activity.locationRepository= (LocationProvider)singletonComponent.locationRepositoryProvider.get();
			activity.weatherRepository= (WeatherRepository)singletonComponent.weatherRepositoryProvider.get();
			activity.airQualityRepository= (AirQualityRepository)singletonComponent.airQualityRepositoryProvider.get();
			activity.appPreferences= (AppPreferences2)singletonComponent.appPreferencesProvider.get();
			activity.dailySnapshotScheduler= (DailySnapshotScheduler)singletonComponent.dailySnapshotSchedulerProvider.get();
			activity.appUpdateRepository= (AppUpdateManager)singletonComponent.appUpdateRepositoryProvider.get();
			activity.appUpdateScheduler= (AppUpdateForegroundScheduler)singletonComponent.appUpdateSchedulerProvider.get();
			activity.appendTemperatureHistory= (AppendTemperatureHistoryUseCase)singletonComponent.appendTemperatureHistoryProvider.get();
		}
	}

}
