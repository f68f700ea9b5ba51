/*
 * BridgeException that takes either a message alone, passing 0 on, or a message with a cause.
 */
package bridge;

public final class WrappedException
	extends BridgeException
{
	public WrappedException(final String msg) {
		super(msg, 0);
	}
	
	public WrappedException(final String msg, final Throwable th) {
        super(msg, th);
    }
}
