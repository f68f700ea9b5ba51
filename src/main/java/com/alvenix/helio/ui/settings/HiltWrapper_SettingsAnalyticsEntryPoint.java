/*
 * Re-declares SettingsAnalyticsEntryPoint as a singleton-component entry point, with
 * @OriginatingElement linking it back to that interface. It adds no methods of its own.
 */
package com.alvenix.helio.ui.settings;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(topLevelClass = SettingsAnalyticsEntryPoint.class)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_SettingsAnalyticsEntryPoint extends SettingsAnalyticsEntryPoint {
}
