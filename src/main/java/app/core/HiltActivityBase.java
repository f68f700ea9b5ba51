/*
 * Gives MainActivity its dependencies through Hilt. The constructor registers a context listener
 * that calls inject. inject gets the activity component lazily through componentManager and copies
 * nine services from the app-wide component into MainActivity fields. onCreate links a saved-state
 * holder to that component, and onDestroy clears it. The view-model factory is routed through Hilt
 * so view models come from the same graph, and the injected flag keeps injection to once per
 * instance.
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.data.weather.WeatherRepository;
import app.location.LocationProvider;
import app.update.AppUpdateRepository;

import airquality.AirQualityRepository;

import com.alvenix.helio.MainActivity;
import com.alvenix.helio.data.preferences.AppPreferences;
import com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase;
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler;
import com.alvenix.helio.util.PowerConnectionUtil;
import com.alvenix.helio.util.analytics.DailySnapshotScheduler;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase
	extends AppCompatActivity
	implements GeneratedComponentManagerHolder
{
	/**
	 * Created lazily by componentManager. It is volatile so that a thread which reads it as
	 * non-null also sees the fully built manager.
	 */
	private volatile ActivityComponentManager componentManager;
	private final Object componentManagerLock = new Object();
	private boolean injected = false;
	private SavedStateHandleHolder savedStateHandleHolder;

	public HiltActivityBase()
	{
		MainActivity h_activity= (MainActivity)this;
		// Registered in the constructor so the fields are set before onCreate delivers the context.
		addOnContextAvailableListener(context -> h_activity.inject());
	}
	public ActivityComponentManager createComponentManager()
	{
		return new ActivityComponentManager(this);
	}
	@Override
	public final ActivityComponentManager componentManager()
	{
		// Double-checked locking. The outer test skips the lock once the manager is set, and the
		// inner test stops two threads that both saw null from building two managers.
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
		// The holder is only fetched when the application hosts a Hilt component; otherwise it
		// stays null and onDestroy skips clearing it.
		if(getApplication() instanceof GeneratedComponentManager)
		{
			savedStateHandleHolder= componentManager().getSavedStateHandleHolder();
			// An invalid holder has no creation extras yet, so the activity's default extras are
			// attached before any view model reads its saved state.
			if(savedStateHandleHolder.isInvalid())
			{
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(savedStateHandleHolder!=null)
		{
			savedStateHandleHolder.clear();
		}
	}
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
	{
		// The superclass factory is passed in so Hilt can wrap it rather than replace it.
		return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
	}
	public void inject()
	{
		// The flag makes later calls no-ops, so the fields set on the first call are never
		// reassigned.
		if(!injected)
		{
			injected= true;
			MainActivityEntryPoint injector= (MainActivityEntryPoint)generatedComponent();
			MainActivity activity= (MainActivity)UnsafeCasts.unsafeCast(this);
			// Each field below is filled from the matching provider of the app-wide component, in
			// a fixed order with no dependence between the steps.
			AppSingletonComponent singletonComponent= ((SingletonComponentImpl)injector).singletonImpl;
			activity.powerConnectionUtil= (PowerConnectionUtil)singletonComponent.powerConnectionUtilProvider.get();
			activity.locationRepository= (LocationProvider)singletonComponent.locationRepositoryProvider.get();
			activity.weatherRepository= (WeatherRepository)singletonComponent.weatherRepositoryProvider.get();
			activity.airQualityRepository= (AirQualityRepository)singletonComponent.airQualityRepositoryProvider.get();
			activity.appPreferences= (AppPreferences)singletonComponent.appPreferencesProvider.get();
			activity.dailySnapshotScheduler= (DailySnapshotScheduler)singletonComponent.dailySnapshotSchedulerProvider.get();
			activity.appUpdateRepository= (AppUpdateRepository)singletonComponent.appUpdateRepositoryProvider.get();
			activity.appUpdateScheduler= (AppUpdateForegroundScheduler)singletonComponent.appUpdateSchedulerProvider.get();
			activity.appendTemperatureHistory= (AppendTemperatureHistoryUseCase)singletonComponent.appendTemperatureHistoryProvider.get();
		}
	}

}
