/*
 * Provider that builds a new DefaultScheduler on every get() call, taking one value from each of
 * five injected providers. No scheduler is cached, so each call also asks every provider again.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;

import app.inject.ObjectProvider;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import jobs.WorkInitializer;

import modules.GuardProvider;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

import upload.Uploader;

public final class SchedulerFactory implements ObjectProvider {
    public final Provider executorProvider;
    public final Provider configProvider;
    public final GuardProvider guardProvider;
    public final Provider eventStoreProvider;
    public final Provider clockProvider;

    public SchedulerFactory(Provider executorProvider, Provider configProvider, GuardProvider guardProvider, Provider eventStoreProvider, Provider clockProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.guardProvider = guardProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The providers feed the constructor in this order and as these types: executorProvider as
        // Executor, configProvider as Uploader, guardProvider as WorkInitializer,
        // eventStoreProvider as EventStore and clockProvider as SynchronizationGuard. A provider
        // that yields another type fails here with ClassCastException.
        return new DefaultScheduler((Executor) executorProvider.get(), (Uploader) configProvider.get(), (WorkInitializer) guardProvider.get(), (EventStore) eventStoreProvider.get(), (SynchronizationGuard) clockProvider.get());
    }
}
