/*
 * Starts emoji metadata loading on a private one-thread pool, and builds a graph of transport
 * providers from a Context. register queues a TaskRunnable of kind 0 that carries this
 * initializer, the callback and the pool; that task reads context to create the emoji config and
 * hands the pool to the loader. createRegistry needs context to be set, and it wires each provider
 * from ones stored earlier, so the order of the assignments matters.
 */
package emoji;

import android.content.Context;

import app.helio.util.HelioUtils;

import app.inject.PackageNameProvider;
import app.inject.SingletonProvider;

import app.scheduling.SchedulerFactory;
import app.scheduling.SchedulingConfigFactory;

import app.transport.ExecutorProvider;
import app.transport.TransportComponent;
import app.transport.TransportFactory;

import app.work.StartupTask;
import app.work.UploadTask;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class EmojiCompatInitializer
	implements CompatRegistrar
{
    /**
     * Read by createRegistry and by TaskRunnable. The no-argument constructor leaves it null, and
     * createRegistry then throws.
     */
    public Context context;
	
    @Override
    public void register(HelioUtils compat)
	{
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // Core size 0, at most one thread and an unbounded queue, so tasks run one at a time and
        // the idle thread ends after 15 seconds.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The pool itself goes along so that the load path can shut it down once the load finishes
        // or fails.
        executor.execute(new TaskRunnable(this, compat, executor, 0));
    }
	
	/**
	 * The boolean argument is not stored.
	 */
	public EmojiCompatInitializer(Context context, boolean option) {
        this.context = context;
    }

    public TransportComponent createRegistry()
	{
        final Context context = this.context;
        // Fails fast with IllegalStateException rather than wiring providers around a null
        // Context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        final TransportComponent component = new TransportComponent();
        component.executorProvider = SingletonProvider.of(ExecutorProvider.INSTANCE);
        final PackageNameProvider contextProvider = new PackageNameProvider(context, 0);
        component.contextProvider = contextProvider;
        final com.google.android.datatransport.runtime.backends.a_2 backendFactory = new com.google.android.datatransport.runtime.backends.a_2(contextProvider);
        component.backendRegistryProvider = SingletonProvider.of(new com.google.android.datatransport.runtime.backends.b_2(contextProvider, backendFactory));
        final PackageNameProvider contextProvider2 = component.contextProvider;
        component.schemaProvider = new com.google.android.datatransport.runtime.scheduling.persistence.c_2(contextProvider2);
        final Provider nameProvider = component.nameProvider = SingletonProvider.of(new PackageNameProvider(contextProvider2, 1));
        final com.google.android.datatransport.runtime.scheduling.persistence.c_2 schemaProvider = component.schemaProvider;
        // This one event store provider fills several constructor slots of the schedulers and
        // tasks built below.
        final Provider eventStore = SingletonProvider.of(new com.google.android.datatransport.runtime.scheduling.persistence.a_2(schemaProvider, nameProvider));
        component.eventStoreProvider = eventStore;
        final SchedulingConfigFactory configFactory = new SchedulingConfigFactory();
        final PackageNameProvider contextProvider3 = component.contextProvider;
        // This TransportFactory gets 1 as its last argument; the runtime factory built at the end
        // gets 0 and different inputs.
        final TransportFactory scheduler = new TransportFactory(contextProvider3, eventStore, configFactory, 1);
        final Provider executorProvider = component.executorProvider;
        final Provider backendRegistry = component.backendRegistryProvider;
        final SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, backendRegistry, scheduler, eventStore, eventStore);
        final UploadTask uploadTask = new UploadTask(contextProvider3, backendRegistry, eventStore, scheduler, executorProvider, eventStore, eventStore);
        final StartupTask startupTask = new StartupTask(executorProvider, eventStore, scheduler, eventStore);
        component.runtimeProvider = SingletonProvider.of(new TransportFactory(schedulerFactory, uploadTask, startupTask, 0));
        return component;
    }

    public EmojiCompatInitializer() {
    }
}
