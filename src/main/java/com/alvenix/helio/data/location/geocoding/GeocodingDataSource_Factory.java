/*
 * Builds a fresh GeocodingDataSource on every get() call, pulling the API and the dispatcher
 * provider from the two held providers.
 */
package com.alvenix.helio.data.location.geocoding;

import com.alvenix.helio.di.DispatcherProvider;

import r5.c_2;

public final class GeocodingDataSource_Factory implements c_2 {

    private c_2 dispatchersProvider;
    private c_2 geocodingApiProvider;

    public GeocodingDataSource_Factory(c_2 dispatchersProvider, c_2 geocodingApiProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.geocodingApiProvider = geocodingApiProvider;
    }

    @Override
    public Object get() {
        // The API goes first here, unlike in this factory's constructor. A provider yielding
        // another type fails the cast.
        return new GeocodingDataSource(
            (GeocodingApi) this.geocodingApiProvider.get(),
            (DispatcherProvider) this.dispatchersProvider.get()
        );
    }
}
