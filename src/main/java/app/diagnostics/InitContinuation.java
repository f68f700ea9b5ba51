/*
 * Saved state of a suspended LogStore.runExclusive call, keeping a NetworkLogEntry and a z6.a_2.
 * On resume it stores the result, sets label's sign bit, and calls runExclusive again with null
 * and this object.
 */
package app.diagnostics;

public final class InitContinuation extends y5.c_2 {
    public NetworkLogEntry state;
    public z6.a_2 mutex;
    public final LogStore owner;
    public int label;
    public int index;
    public Object value;

    public InitContinuation(LogStore owner, y5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runExclusive(null, this);
    }
}
