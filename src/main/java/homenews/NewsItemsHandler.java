/*
 * Handles a newly chosen category as a Kotlin function value: it records the category in the
 * shared refs, points the view model at that category's stored rows and starts a feed refresh for
 * it. The Ref holders are passed in, so any other code holding the same refs sees the new category
 * and the cleared loaded flag.
 */
package homenews;

import androidx.lifecycle.LifecycleOwnerKt;

import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.fragments.home.NewsFragment;

import app.access.NewsRefresherLauncher;
import app.core.NewsFetcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import lambdarequest.LambdaRequestViewModel;

/**
 * Reacts to a new drawer section: the list follows the stored articles of that category, and the category is
 * refreshed from the feed.
 */
public final class NewsItemsHandler implements Function1<String, Unit> {
    private final Ref.ObjectRef headlinesSent;
    private final Ref.BooleanRef isLoaded;
    private final NewsFragment fragment;
    private final LambdaRequestViewModel requestViewModel;
    private final NewsFetcher newsFetcher;
    private final MainActivity activity;

    public NewsItemsHandler(Ref.ObjectRef headlinesSent, Ref.BooleanRef isLoaded, NewsFragment fragment,
            LambdaRequestViewModel requestViewModel, NewsFetcher newsFetcher, MainActivity activity) {
        this.headlinesSent = headlinesSent;
        this.isLoaded = isLoaded;
        this.fragment = fragment;
        this.requestViewModel = requestViewModel;
        this.newsFetcher = newsFetcher;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String category) {
        headlinesSent.element = category;
        // Cleared on every switch, so the new category counts as not loaded until the flag is set
        // again.
        isLoaded.element = false;
        requestViewModel.setCategory(category);
        // The refresh runs in the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed.
        NewsRefresherLauncher.launchNewsRefresher(activity, null, category, newsFetcher,
                LifecycleOwnerKt.getLifecycleScope(fragment));
        return Unit.INSTANCE;
    }
}
