/*
 * Contract with three operations: request on a c_2, write a value to a ValueWriter, and
 * getDescriptor.
 */
package bridge;

import state.ValueWriter;

import descriptors.SerialDescriptorItem;

public interface Bridge
{
	Object request(com.google.android.play.core.appupdate.c_2 request);
	
	void write(ValueWriter transport, Object value);
	
	SerialDescriptorItem getDescriptor();
}
