/*
 * Stops the refresh indicator of the captured SwipeRefreshLayout when launched as a coroutine
 * body, then completes with Unit. Each invoke goes through create to get a new instance holding
 * the same layout and runs invokeSuspend on it once.
 */
package app.access;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class StopSwipeRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public StopSwipeRefreshTask(SwipeRefreshLayout swipeRefreshLayout, Continuation continuation) {
        super(2, continuation);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StopSwipeRefreshTask(this.swipeRefreshLayout, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StopSwipeRefreshTask stopSwipeRefreshTask = (StopSwipeRefreshTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        stopSwipeRefreshTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        // Checking isRefreshing first means a layout that has already stopped is not asked to
        // change state again.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
