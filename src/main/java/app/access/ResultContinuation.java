package app.access;

import app.core.NewsFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final NewsFetcher this$0;
    public String name;
    public int value;
    public long timestamp;
    public int label;
    public Object result;

    public ResultContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so getDecodedNewsUrl continues from label using this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDecodedNewsUrl(null, 0, this);
    }
}
