/*
 * Function1 that replaces the adapter's articles with each emitted list and sets the shared
 * BooleanRef, so the fragment can tell that a first result has arrived.
 */
package app.counter;

import com.cydevik.buzzline.fragments.home.NewsFragment;

import java.util.List;

import feed.NewsItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** NewsFragment's observer of the stored articles: shows them in the list and marks the list loaded. */
public final class NewsListObserver implements Function1<List<NewsItem>, Unit> {
    private final NewsAdapter adapter;
    private final Ref.BooleanRef isLoaded;
    private final NewsFragment fragment;
    private final int kind;

    public NewsListObserver(NewsAdapter adapter, Ref.BooleanRef isLoaded, NewsFragment fragment, int kind) {
        this.adapter = adapter;
        this.isLoaded = isLoaded;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(List<NewsItem> items) {
        // Clears first so the list mirrors the latest emission instead of growing; a null emission
        // leaves it empty.
        adapter.articles.clear();
        if (items != null) {
            adapter.articles.addAll(items);
        }
        // A full refresh, since the whole list may have changed.
        adapter.notifyDataSetChanged();
        // Set even for a null or empty list: loaded means an answer came, not that articles exist.
        isLoaded.element = true;
        return Unit.INSTANCE;
    }
}
