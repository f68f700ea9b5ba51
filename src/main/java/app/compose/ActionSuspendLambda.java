/*
 * Packs four small coroutine bodies into one SuspendLambda, chosen by kind: request a
 * PermissionState when c_2.T of its status is false, refresh a DiagnosticsViewModel, dismiss a
 * TooltipState, or test a SharingCommand. invoke clones the instance through create and runs
 * invokeSuspend on the clone right away. No body suspends, so each finishes within that single
 * call. Kinds 0 to 2 get their target in receiver at construction, while kind 3 receives it as the
 * argument to invoke.
 */
package app.compose;

import androidx.compose.material3.TooltipState;

import app.permission.PermissionState;

import com.google.android.play.core.appupdate.c_2;
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharingCommand;

public final class ActionSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Selects the body: 0 permission, 1 refresh, 2 dismiss. The two-argument constructor sets 3,
     * which every switch here handles in its default branch.
     */
    public final int kind;
    /**
     * Not final because create, for kind 3, stores the incoming SharingCommand here after
     * construction.
     */
    public Object receiver;

    public ActionSuspendLambda(int kind, Object receiver, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance bound to the new continuation, so each run has its own state.
        // Kinds 0 to 2 copy the captured receiver and ignore value.
        switch (this.kind) {
            case 0:
                return new ActionSuspendLambda(0, (PermissionState) this.receiver, continuation);
            case 1:
                return new ActionSuspendLambda(1, (DiagnosticsViewModel) this.receiver, continuation);
            case 2:
                return new ActionSuspendLambda(2, (TooltipState) this.receiver, continuation);
            default:
                // Arity 2 goes through the constructor that fixes kind to 3, and value, the
                // command passed to invoke, becomes the receiver.
                ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda(2, continuation);
                actionSuspendLambda.receiver = value;
                return actionSuspendLambda;
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds 0 to 2 run their clone only for its side effect and return Unit. Only kind 3
        // returns the body's own result.
        int i = this.kind;
        switch (i) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) first;
                Continuation continuation = (Continuation) second;
                ActionSuspendLambda lambda = (ActionSuspendLambda) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineScope refreshScope = (CoroutineScope) first;
                Continuation refreshContinuation = (Continuation) second;
                ActionSuspendLambda refreshLambda = (ActionSuspendLambda) create(refreshScope, refreshContinuation);
                Unit refreshUnit = Unit.INSTANCE;
                refreshLambda.invokeSuspend(refreshUnit);
                return refreshUnit;
            case 2:
                CoroutineScope dismissScope = (CoroutineScope) first;
                Continuation dismissContinuation = (Continuation) second;
                ActionSuspendLambda dismissLambda = (ActionSuspendLambda) create(dismissScope, dismissContinuation);
                Unit dismissUnit = Unit.INSTANCE;
                dismissLambda.invokeSuspend(dismissUnit);
                return dismissUnit;
            default:
                // Passes back the Boolean from invokeSuspend, so this kind acts as a predicate
                // over commands.
                return ((ActionSuspendLambda) create((SharingCommand) first, (Continuation) second)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if result carries a failure, before any side effect runs.
                ResultKt.throwOnFailure(result);
                PermissionState permissionState = (PermissionState) this.receiver;
                // request() is called only when c_2.T of the current status is false; otherwise
                // the run has no effect.
                if (!c_2.T(permissionState.getStatus())) {
                    permissionState.request();
                }
                break;
            case 1:
                CoroutineSingletons refreshSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ((DiagnosticsViewModel) this.receiver).refresh();
                break;
            case 2:
                CoroutineSingletons dismissSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                ((TooltipState) this.receiver).dismiss();
                break;
            default:
                CoroutineSingletons commandSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The command is compared by reference to the enum constant: START gives false,
                // while STOP or STOP_AND_RESET_REPLAY_CACHE gives true.
                return Boolean.valueOf(((SharingCommand) this.receiver) != SharingCommand.START);
        }
        return unit;
    }

    // Predicate over sharing commands; the command itself is set as receiver in create.
    public ActionSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 3;
    }
}
