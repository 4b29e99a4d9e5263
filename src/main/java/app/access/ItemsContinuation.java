/*
 * On resume, invokeSuspend stores the incoming value in itemV2 and sets the sign bit of label. It
 * then calls saveArticles again with null, false and null placeholders plus this frame, following
 * the same resume pattern as the other continuation frames here. The live values travel in this
 * frame's fields, not in those arguments.
 */
package app.access;

import app.core.NewsFetcher;
import app.core.ActionDispatcher;

import com.cydevik.buzzline.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

/**
 * Frame for saveArticles that keeps the iterator, counters and flags across each suspension
 * inside its loop.
 */
public final class ItemsContinuation extends ContinuationImpl {
    public final NewsFetcher fetcher;
    public MainActivity activity;
    public ArrayList result;
    public ActionDispatcher response;
    public String pageToken;
    public Ref.BooleanRef refresh;
    public Ref.BooleanRef updated;
    public Iterator iterator;
    public Ref.BooleanRef flag;
    public boolean bodyUpdated;
    public int counter;
    public int resultCount;
    public Object itemV2;
    public int label;

    public ItemsContinuation(NewsFetcher newsFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = newsFetcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.itemV2 = result;
        // The OR keeps the low bits of label, which hold the step to resume at, and only adds the
        // sign bit; for example label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.fetcher.saveArticles(null, null, false, null, null, this);
    }
}
