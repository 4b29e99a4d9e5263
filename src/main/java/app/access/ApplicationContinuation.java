package app.access;

import android.app.Application;

import app.core.NewsFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import entity.ArticleEntity;

public final class ApplicationContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public Application application;
    public ArticleEntity articleEntity;
    public int label;
    public Object result;

    public ApplicationContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so getNewsCounter continues from label with
        // application and articleEntity taken from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.getNewsCounter(null, null, null, this);
    }
}
