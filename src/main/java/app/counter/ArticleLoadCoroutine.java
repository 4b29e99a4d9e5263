/*
 * Kotlin suspend lambda that starts two row jobs for one article. It builds them as CacheSaveJob
 * and CounterIncrementJob from the adapter and article, and starts both through RowJobs.launch.
 * NewsAdapter.showArticle launches it on the IO dispatcher. create copies the adapter and article
 * into a fresh instance and stores the scope in result. invokeSuspend then reads that scope back,
 * so create must run on an instance before invokeSuspend does.
 */
package app.counter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import entity.ArticleEntity;

public final class ArticleLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create, and stays null until create sets it; invokeSuspend
     * casts it back to a scope.
     */
    public Object result;
    public final NewsAdapter adapter;
    public final ArticleEntity article;

    public ArticleLoadCoroutine(NewsAdapter newsAdapter, ArticleEntity articleEntity, Continuation continuation) {
        super(2, continuation);
        this.adapter = newsAdapter;
        this.article = articleEntity;
    }

    @Override // lambdas.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        ArticleLoadCoroutine articleLoadCoroutine = new ArticleLoadCoroutine(this.adapter, this.article, continuation);
        articleLoadCoroutine.result = obj;
        return articleLoadCoroutine;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ArticleLoadCoroutine coroutine = (ArticleLoadCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The new instance runs with Unit as its resume value; invokeSuspend has no suspension
        // point, so invoke returns Unit directly after it.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        CoroutineSingletons coroutineSuspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result, so neither job is started after a
        // failure.
        ResultKt.throwOnFailure(obj);
        // This line and the next each start one job in the same scope, passing null as the second
        // argument.
        RowJobs.launch(coroutineScope, null, new CacheSaveJob(this.adapter, this.article));
        RowJobs.launch(coroutineScope, null, new CounterIncrementJob(this.adapter, this.article));
        return Unit.INSTANCE;
    }
}
