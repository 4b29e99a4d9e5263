package app.access;

import app.core.NewsFetcher;
import app.core.ActionDispatcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import entity.ArticleEntity;

public final class ConfigContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public ArticleEntity articleEntity;
    public ActionDispatcher onResponse;
    public int label;
    public Object result;

    public ConfigContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so populateAndSaveArticle continues from label with
        // articleEntity and onResponse kept here.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.populateAndSaveArticle(null, null, this);
    }
}
