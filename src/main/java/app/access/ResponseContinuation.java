package app.access;

import app.core.NewsFetcher;
import app.core.ActionDispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class ResponseContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public CoroutineScope coroutineScope;
    public ActionDispatcher onResponse;
    public int label;
    public Object result;

    public ResponseContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so populateEmptyArticles continues from label with its
        // scope and onResponse kept here.
        this.label |= Integer.MIN_VALUE;
        return NewsFetcher.populateEmptyArticles(this.fetcher, null, null, null, this);
    }
}
