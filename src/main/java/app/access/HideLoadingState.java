/*
 * Coroutine body that closes the main activity's progress dialog and completes with Unit. create
 * copies the captured activity into a new instance for each launch. invoke builds that instance
 * and runs invokeSuspend on it directly. The body has no suspension point, so that one pass is the
 * whole run.
 */
package app.access;

import com.cydevik.buzzline.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class HideLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public HideLoadingState(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideLoadingState(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        HideLoadingState hideLoadingState = (HideLoadingState) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        hideLoadingState.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failure passed in as the result, so a failed start never
        // reaches dismissProgressDialog.
        kotlin.ResultKt.throwOnFailure(result);
        this.activity.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
