/*
 * Runnable whose kind decides what to do with three untyped arguments. Kind 0 loads emoji metadata
 * on the given pool. Kind 1 passes a throwable and a string map to CrashlyticsCore.i. Kind 2
 * delivers an HTTP response, and any other kind reports a failure to an HTTP callback.
 */
package emoji;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import app.helio.util.HelioUtils;

import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import ui.TopBarComponents;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable
	implements Runnable
{
    public final Object first;
	public final Object second;
	public final Object third;	
	public final int kind;

    public TaskRunnable(final Object object, final Object object2, final Object object3, final int value) {
		kind = value;

        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void run() {
		switch (kind)
		{
			case 2:
				final HttpResponse response = (HttpResponse)third;
				final HttpCall call = (HttpCall)((androidx.appcompat.app.a0_2)first).d;
				// A call canceled before delivery reports an IOException in place of the response.
				if (call.cancelSignal.isCanceled())
					((HttpCallback)second).onFailure(call, new IOException("Canceled"));
				else
					((HttpCallback)second).onResponse(call, response);
				break;
				
			default:
				// Here the third argument is the failure that is passed on to the callback.
				final Throwable t = (Throwable)third;
				((HttpCallback)second).onFailure((HttpCall) ((androidx.appcompat.app.a0_2)first).d, t);
				break;
				
			case 1:
				CrashlyticsCore.i((CrashlyticsCore)first, (Throwable)second, (Map<String, String>)third);
				break;
				
			case 0:
				// Any failure in this block reaches the original callback, and the pool is shut
				// down directly because no ShutdownCallback has taken over.
				try {
					final EmojiConfig config = TopBarComponents.createEmojiConfig(((EmojiCompatInitializer)first).context);
					if (config == null)
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					
					final FontMetadataLoader loader = (FontMetadataLoader) config.loader;
					synchronized (loader.lock)
					{
						// Set under the loader's lock before load is called.
						loader.executor = (ThreadPoolExecutor)third;
					}
					// ShutdownCallback shuts the pool down once the outcome has been delivered.
					config.loader.load(new ShutdownCallback((HelioUtils) second, (ThreadPoolExecutor)third));
				}
				catch (final Throwable t3) {
					((HelioUtils) second).onError(t3);
					((ThreadPoolExecutor)third).shutdown();
				}
				break;
		}
	}
}
