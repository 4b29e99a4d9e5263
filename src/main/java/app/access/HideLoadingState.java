package app.access;

import com.cydevik.buzzline.MainActivity;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import unit.Unit;

/**
 * Has the same effect as HideProgressDialog: it calls dismissProgressDialog on the activity and
 * never suspends.
 */
public final class HideLoadingState extends SuspendLambda implements Function2 {
    public final MainActivity $this_hideLoadingState;

    public HideLoadingState(MainActivity mainActivity, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_hideLoadingState = mainActivity;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new HideLoadingState(this.$this_hideLoadingState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a new instance and runs its body at once. Unit is returned regardless
        // of the body's result.
        HideLoadingState hideLoadingState = (HideLoadingState) create((CoroutineContinuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        hideLoadingState.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        this.$this_hideLoadingState.dismissProgressDialog();
        return Unit.INSTANCE;
    }
}
