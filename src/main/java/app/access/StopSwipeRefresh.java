package app.access;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import coroutines.SuspendLambda;

import functions.Function2;

import scope.CoroutineScope;

import continuation.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import unit.Unit;

/**
 * Coroutine body that ends a swipe refresh. It never suspends and always returns Unit.
 */
public final class StopSwipeRefresh extends SuspendLambda implements Function2 {
    public final SwipeRefreshLayout $this_isRefreshing;

    public StopSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$this_isRefreshing = swipeRefreshLayout;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object value) {
        return new StopSwipeRefresh(this.$this_isRefreshing, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a new instance bound to the completion and runs it at once. The result is always
        // Unit.
        StopSwipeRefresh stopSwipeRefresh = (StopSwipeRefresh) create((CoroutineContinuation) completion, (CoroutineScope) scope);
        Unit unit = Unit.INSTANCE;
        stopSwipeRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendMarker suspended = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(result);
        SwipeRefreshLayout swipeRefreshLayout = this.$this_isRefreshing;
        // setRefreshing(false) is called only when A is true, so an idle layout is left untouched.
        if (swipeRefreshLayout.A) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
