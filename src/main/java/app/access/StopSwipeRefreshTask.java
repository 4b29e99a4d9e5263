package app.access;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import unit.Unit;

public final class StopSwipeRefreshTask extends SuspendLambda implements Function2 {
    public final SwipeRefreshLayout $this_isRefreshing;

    public StopSwipeRefreshTask(SwipeRefreshLayout swipeRefreshLayout, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_isRefreshing = swipeRefreshLayout;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new StopSwipeRefreshTask(this.$this_isRefreshing, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StopSwipeRefreshTask stopSwipeRefreshTask = (StopSwipeRefreshTask) create((CoroutineContinuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        stopSwipeRefreshTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        SwipeRefreshLayout swipeRefreshLayout = this.$this_isRefreshing;
        if (swipeRefreshLayout.A) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
