/*
 * Broadcast receiver that sets a Boolean state flow to true when power connects and false when it
 * disconnects, logging each change.
 */
package power;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlinx.coroutines.flow.MutableStateFlow;

import timber.log.Timber;

public final class PowerConnectionReceiver
	extends BroadcastReceiver
{
	public final MutableStateFlow<Boolean> listener;
	
	public PowerConnectionReceiver(MutableStateFlow<Boolean> receiver)
	{
		listener = receiver;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// A null intent or a null action is ignored.
		final String action = intent != null ? intent.getAction() : null;
		if (action == null)
			return;
		
		// Switches on the hash first and then confirms with equals, since different strings can
		// share a hash; any other action leaves the flow unchanged.
		switch (action.hashCode())
		{
			case -1886648615:
				if (!action.equals("android.intent.action.ACTION_POWER_DISCONNECTED"))
					break;
				
				Timber.Forest.i("Power disconnected");
                listener.setValue(Boolean.FALSE);
				break;
				
			case 1019184907:
				if (!action.equals("android.intent.action.ACTION_POWER_CONNECTED"))
					break;
				
				Timber.Forest.i("Power connected");
                listener.setValue(Boolean.TRUE);
				break;
		}
	}
}
