/*
 * Supplies coroutine plumbing to the singleton Hilt component: IO, default and main dispatchers,
 * told apart by qualifier annotations, plus one application-wide scope. Each binding is
 * @Singleton, so all injection sites share one instance.
 */
package com.alvenix.helio.di;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

/**
 * App-wide bindings and shared dependencies.
 */
@StabilityInferred(parameters = 1)
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {

    public static final AppModule INSTANCE = new AppModule();

    @Provides
    @Singleton
    @IoDispatcher
    public CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    @Provides
    @Singleton
    @DefaultDispatcher
    public CoroutineDispatcher provideDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

    @Provides
    @Singleton
    @MainDispatcher
    public CoroutineDispatcher provideMainDispatcher() {
        return Dispatchers.getMain();
    }

    @Provides
    @Singleton
    public CoroutineScope provideApplicationScope() {
        // A SupervisorJob with no parent keeps one failed child from cancelling the rest of the
        // scope. Launched work runs on the Default dispatcher unless overridden.
        return CoroutineScopeKt.CoroutineScope(
            SupervisorKt.SupervisorJob((Job) null).plus(Dispatchers.getDefault())
        );
    }

}
