/*
 * Suspend lambda that stops the pull-to-refresh spinner on a SwipeRefreshLayout captured at
 * construction. create rebuilds the lambda around the same layout for each launch. invoke runs the
 * body at once and returns Unit, and since the body has no suspension point it completes within
 * that single call.
 */
package app.access;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class StopSwipeRefresh extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public StopSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout, Continuation continuation) {
        super(2, continuation);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StopSwipeRefresh(this.swipeRefreshLayout, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invokeSuspend is called directly rather than through resumeWith, so an exception it
        // throws propagates straight to the caller of invoke.
        StopSwipeRefresh stopSwipeRefresh = (StopSwipeRefresh) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        stopSwipeRefresh.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        // setRefreshing(false) is called only while it is refreshing, so an idle layout is left untouched.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
