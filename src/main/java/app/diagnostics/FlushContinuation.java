/*
 * Saved state of a suspended LogStore.createArchive call, holding a z6.a_2 and an index. On resume
 * it stores the result, sets label's sign bit and re-enters createArchive.
 */
package app.diagnostics;

public final class FlushContinuation extends y5.c_2 {
    public z6.a_2 mutex;
    public final LogStore owner;
    public int label;
    public int index;
    public Object value;

    public FlushContinuation(LogStore owner, w5.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createArchive(this);
    }
}
