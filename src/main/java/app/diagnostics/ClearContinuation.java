/*
 * Saved state of a suspended LogStore.findLogFile call. On resume it stores the result, sets
 * label's sign bit as a resume marker, and calls findLogFile again with null and this object.
 */
package app.diagnostics;

public final class ClearContinuation extends y5.c_2 {
    public String key;
    public z6.a_2 mutex;
    public final LogStore owner;
    public int label;
    public int index;
    public Object value;

    public ClearContinuation(LogStore owner, w5.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findLogFile(null, this);
    }
}
