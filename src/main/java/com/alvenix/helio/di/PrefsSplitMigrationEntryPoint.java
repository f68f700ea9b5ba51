/*
 * A single accessor, resolved against the singleton component, hands the preferences split
 * migration to code that Hilt does not inject.
 */
package com.alvenix.helio.di;

import com.alvenix.helio.data.preferences.PrefsSplitMigration;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Exposes [PrefsSplitMigration] to non-Hilt contexts.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface PrefsSplitMigrationEntryPoint {

    PrefsSplitMigration prefsSplitMigration();

}
