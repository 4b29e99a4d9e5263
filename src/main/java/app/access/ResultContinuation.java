package app.access;

import app.core.NewsFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public String name;
    public int value;
    public long timestamp;
    public int label;
    public Object result;

    public ResultContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so getDecodedNewsUrl continues from label using this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.getDecodedNewsUrl(null, 0, this);
    }
}
