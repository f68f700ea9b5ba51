/*
 * Runs one of two permission-status checks as a coroutine body over a PermissionState and a
 * callback. invoke builds a fresh copy through create, runs invokeSuspend on it at once and
 * returns Unit; neither body suspends. Kind 0 calls the callback when c_2.T of the status is true
 * and otherwise calls request(). Any other kind calls the callback in that case and otherwise does
 * nothing.
 */
package app.compose;

import app.permission.PermissionState;

import com.google.android.play.core.appupdate.c_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StatusCheckCoroutine extends SuspendLambda implements Function2 {
    /**
     * Called at most once per run, and only in the branch where c_2.T of the status is true.
     */
    public final Function0 onComplete;
    public final int kind;
    public final PermissionState session;

    public StatusCheckCoroutine(PermissionState permissionState, Function0 onComplete, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.session = permissionState;
        this.onComplete = onComplete;
    }

    /**
     * Copies both captured values into a new instance on the given continuation; value, the scope,
     * is not stored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Function0 callback = this.onComplete;
                return new StatusCheckCoroutine(this.session, callback, continuation, 0);
            default:
                Function0 otherCallback = this.onComplete;
                return new StatusCheckCoroutine(this.session, otherCallback, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        switch (i) {
            case 0:
                StatusCheckCoroutine lambda = (StatusCheckCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            default:
                StatusCheckCoroutine otherLambda = (StatusCheckCoroutine) create(coroutineScope, continuation);
                Unit otherUnit = Unit.INSTANCE;
                otherLambda.invokeSuspend(otherUnit);
                return otherUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.onComplete;
        PermissionState permissionState = this.session;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows a failure carried in result before the status is read.
                ResultKt.throwOnFailure(result);
                if (c_2.T(permissionState.getStatus())) {
                    callback.invoke();
                } else {
                    permissionState.request();
                }
                break;
            default:
                CoroutineSingletons otherCoroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Kind 1 never calls request(); when c_2.T is false the run ends with no effect.
                if (c_2.T(permissionState.getStatus())) {
                    callback.invoke();
                }
                break;
        }
        return unit;
    }
}
