/*
 * A CancellationException that carries an arbitrary abortValue; because the field is transient,
 * Java serialization leaves it out.
 */
package app.dalvelin;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient Object abortValue;

    public FlowAbortException(Object obj) {
        super("Flow was aborted, no more elements needed");
        this.abortValue = obj;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
