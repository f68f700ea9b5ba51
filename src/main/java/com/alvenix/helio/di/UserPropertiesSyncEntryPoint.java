package com.alvenix.helio.di;

import com.alvenix.helio.util.analytics.UserPropertiesSync;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Pulls [UserPropertiesSync] out of the Hilt graph for callers that cannot
 * have it injected.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface UserPropertiesSyncEntryPoint {

    /**
     * Any context works with EntryPointAccessors.fromApplication, since the lookup goes through
     * the application.
     */
    UserPropertiesSync userPropertiesSync();

}
