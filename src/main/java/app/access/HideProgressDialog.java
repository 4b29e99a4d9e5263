/*
 * Suspend lambda with two parameters that calls dismissProgressDialog on the main activity and
 * returns Unit. Every call to invoke goes through create, so each run uses a new instance holding
 * the same activity. invokeSuspend has no suspension point and finishes in a single pass.
 */
package app.access;

import com.cydevik.buzzline.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class HideProgressDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public HideProgressDialog(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HideProgressDialog(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value invokeSuspend returns is ignored, and invoke always hands Unit back to its
        // caller.
        HideProgressDialog hideProgressDialog = (HideProgressDialog) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        hideProgressDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        this.activity.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
