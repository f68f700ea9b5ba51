/*
 * Saved state of a suspended LogStore.listEntries call, holding a z6.a_2 and an index. On resume
 * it stores the result, sets label's sign bit and re-enters listEntries.
 */
package app.diagnostics;

public final class SaveContinuation extends y5.c_2 {
    public final LogStore owner;
    public z6.a_2 mutex;
    public int label;
    public int index;
    public Object value;

    public SaveContinuation(LogStore owner, y5.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.listEntries(this);
    }
}
