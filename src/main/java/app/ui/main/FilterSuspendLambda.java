/*
 * Three-argument suspend function that combines two flow values into one result; the mode fixed at
 * construction chooses the shape. Modes 0 and 1 take an UpdateAvailability and a Boolean and
 * return SettingsBadgeKt.modeForState for them. Any other mode takes a Boolean and a Set and
 * returns a PrefsInputs built from them. invoke copies its arguments into a fresh instance tied to
 * the caller's continuation and runs that instance's invokeSuspend immediately, so each call has
 * its own captured values and none suspends.
 */
package app.ui.main;

import app.alerts.evaluation.PrefsInputs;
import app.update.UpdateAvailability;
import app.update.ui.SettingsBadgeKt;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class FilterSuspendLambda extends SuspendLambda implements Function3 {
    /**
     * Modes 0 and 1 run the same code. They differ only in the mode value that each new instance
     * carries.
     */
    public final int mode;
    public boolean flag;
    /**
     * Holds the UpdateAvailability in modes 0 and 1 and the Set in other modes. The cast in
     * invokeSuspend therefore has to match the mode.
     */
    public Object input;

    public FilterSuspendLambda(int arity, int mode, Continuation completion) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return switch (this.mode) {
            case 0 -> {
                UpdateAvailability updateAvailability = (UpdateAvailability) p1;
                boolean flag = (Boolean) p2;
                Continuation continuation = (Continuation) p3;
                // Each call builds a new instance instead of writing to this one, so one call's
                // input and flag never overwrite another's.
                FilterSuspendLambda lambda = new FilterSuspendLambda(3, 0, continuation);
                lambda.input = updateAvailability;
                lambda.flag = flag;
                yield lambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1 -> {
                UpdateAvailability updateAvailability = (UpdateAvailability) p1;
                boolean flag = (Boolean) p2;
                Continuation continuation = (Continuation) p3;
                FilterSuspendLambda lambda = new FilterSuspendLambda(3, 1, continuation);
                lambda.input = updateAvailability;
                lambda.flag = flag;
                yield lambda.invokeSuspend(Unit.INSTANCE);
            }
            default -> {
                // The argument order is reversed in this mode: the Boolean comes first and the Set
                // second. A caller that passes them the other way gets a ClassCastException.
                boolean flag = (Boolean) p1;
                Set input = (Set) p2;
                Continuation continuation = (Continuation) p3;
                FilterSuspendLambda lambda = new FilterSuspendLambda(3, 2, continuation);
                lambda.flag = flag;
                lambda.input = input;
                yield lambda.invokeSuspend(Unit.INSTANCE);
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return switch (this.mode) {
            case 0 -> {
                UpdateAvailability updateAvailability = (UpdateAvailability) this.input;
                boolean flag = this.flag;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Throws only when the resume value is a failure result. invoke always passes
                // Unit, so the direct path never throws here.
                ResultKt.throwOnFailure(result);
                yield SettingsBadgeKt.modeForState(updateAvailability, flag);
            }
            case 1 -> {
                UpdateAvailability updateAvailability = (UpdateAvailability) this.input;
                boolean flag = this.flag;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                yield SettingsBadgeKt.modeForState(updateAvailability, flag);
            }
            default -> {
                boolean flag = this.flag;
                Set input = (Set) this.input;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                // PrefsInputs takes the set first and the flag second, which is the reverse of
                // invoke's argument order.
                yield new PrefsInputs(input, flag);
            }
        };
    }

}
