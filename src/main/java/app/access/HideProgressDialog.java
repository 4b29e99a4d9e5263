package app.access;

import com.cydevik.buzzline.MainActivity;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import unit.Unit;

/**
 * Coroutine body whose only effect is calling dismissProgressDialog on the activity. It never
 * suspends.
 */
public final class HideProgressDialog extends SuspendLambda implements Function2 {
    public final MainActivity $this_hideProgressDialog;

    public HideProgressDialog(MainActivity mainActivity, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_hideProgressDialog = mainActivity;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new HideProgressDialog(this.$this_hideProgressDialog, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance and runs its body immediately, returning Unit whatever
        // the body returns.
        HideProgressDialog hideProgressDialog = (HideProgressDialog) create((CoroutineContinuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        hideProgressDialog.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        this.$this_hideProgressDialog.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
