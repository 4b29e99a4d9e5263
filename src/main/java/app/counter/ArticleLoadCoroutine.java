package app.counter;

import continuations.CoroutineContinuation;

import suspension.CoroutineSuspendMarker;

import lambdas.SuspendLambda;

import functions.Function2;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;

import units.Unit;

import news.ArticleEntity;

/**
 * Opening an article: starts a cache save and a counter increment as sibling jobs in the caller's
 * scope.
 */
public final class ArticleLoadCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final NewsAdapter adapter;
    public final ArticleEntity article;

    public ArticleLoadCoroutine(NewsAdapter newsAdapter, ArticleEntity articleEntity, CoroutineContinuation continuation) {
        super(2, continuation);
        this.adapter = newsAdapter;
        this.article = articleEntity;
    }

    @Override // lambdas.SuspendLambda
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        ArticleLoadCoroutine articleLoadCoroutine = new ArticleLoadCoroutine(this.adapter, this.article, continuation);
        articleLoadCoroutine.result = obj;
        return articleLoadCoroutine;
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Runs at once with Unit as input. The body never suspends, so invoke returns right after
        // both launches.
        ArticleLoadCoroutine coroutine = (ArticleLoadCoroutine) create((CoroutineContinuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // lambdas.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        CoroutineSuspendMarker coroutineSuspendMarker = CoroutineSuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.C(obj);
        // Neither job is awaited, so they run concurrently and may finish in any order after this
        // returns.
        CoroutineBuilders.launch(coroutineScope, null, new CacheSaveJob(this.adapter, this.article, null), 3);
        CoroutineBuilders.launch(coroutineScope, null, new CounterIncrementJob(this.adapter, this.article, null), 3);
        return Unit.INSTANCE;
    }
}
