/*
 * Gathers into one abstract type every interface the application-level component must satisfy.
 * These are AppHiltEntryPoint; the entry points used by the boot receiver, diagnostics bootstrap,
 * analytics, preference migration and wallpaper housekeeping; the fragment context flag; and the
 * builder entry points for retained and service components. It declares nothing itself.
 * AppSingletonComponent extends it and overrides the inherited accessors by reading its memoized
 * providers, so an interface added here with abstract methods needs matching methods there.
 */
package app.core;

import com.alvenix.helio.di.DiagnosticsBootstrapEntryPoint;
import com.alvenix.helio.di.MainAnalyticsEntryPoint;
import com.alvenix.helio.di.PrefsSplitMigrationEntryPoint;
import com.alvenix.helio.di.UserPropertiesSyncEntryPoint;
import com.alvenix.helio.di.WallpaperHousekeeperEntryPoint;
import com.alvenix.helio.service.BootReceiver;
import com.alvenix.helio.ui.settings.HiltWrapper_SettingsAnalyticsEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements AppHiltEntryPoint, DiagnosticsBootstrapEntryPoint, MainAnalyticsEntryPoint, PrefsSplitMigrationEntryPoint, UserPropertiesSyncEntryPoint, WallpaperHousekeeperEntryPoint, BootReceiver.BootReceiverEntryPoint, HiltWrapper_SettingsAnalyticsEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
