/*
 * Resume frame for NewsFetcher.fetchAndStoreArticles that holds its refresh flag, activity, title
 * and response callback while it is suspended. invokeSuspend stores the resumed value and sets the
 * sign bit of label. It then calls the static entry with null and false placeholders plus this
 * frame.
 */
package app.access;

import app.core.NewsFetcher;
import app.core.ActionDispatcher;

import com.cydevik.buzzline.MainActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadNewsContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public boolean refresh;
    public MainActivity activity;
    public String title;
    public ActionDispatcher onResponse;
    public int label;
    public Object result;

    public LoadNewsContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NewsFetcher.fetchAndStoreArticles(this.fetcher, null, null, null, false, this);
    }
}
