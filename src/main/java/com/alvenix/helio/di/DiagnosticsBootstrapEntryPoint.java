/*
 * Lets code outside constructor injection pull the network logging toggle state and the network
 * log store from the singleton Hilt graph.
 */
package com.alvenix.helio.di;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import app.diagnostics.DiagnosticsEnabledState;
import app.diagnostics.NetworkLogStore;

@EntryPoint
@InstallIn(SingletonComponent.class)
public interface DiagnosticsBootstrapEntryPoint {

    DiagnosticsEnabledState networkLoggingEnabledState();

    NetworkLogStore networkLogStore();

}
