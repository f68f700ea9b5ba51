/*
 * Saved state of a suspended LogStore.trimOlderThan call, with index, count and a z6.a_2. On
 * resume it stores the result, sets label's sign bit, and calls trimOlderThan with 0 and this
 * object.
 */
package app.diagnostics;

public final class ReadContinuation extends y5.c_2 {
    public int index;
    public int count;
    public z6.a_2 mutex;
    public Object value;
    public int label;
    public final LogStore owner;

    public ReadContinuation(LogStore owner, y5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.trimOlderThan(0, this);
    }
}
