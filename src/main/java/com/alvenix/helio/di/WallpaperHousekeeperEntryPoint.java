/*
 * A Hilt entry point that gives non-injected code the wallpaper housekeeper from the singleton
 * component.
 */
package com.alvenix.helio.di;

import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface WallpaperHousekeeperEntryPoint {

    WallpaperHousekeeper wallpaperHousekeeper();

}
