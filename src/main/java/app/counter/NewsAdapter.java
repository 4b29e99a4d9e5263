/*
 * RecyclerView adapter that lists news items for the main activity and shows a chosen article in a
 * sliding panel. onBindViewHolder fills each row from its NewsItem: a compact view count from the
 * optional stats, a Glide-loaded or default image, the title, and a formatted publish time. It
 * then starts a CounterGetJob on the IO dispatcher and sets a click listener. showArticle fills
 * the panel binding, expands the panel, and launches ArticleLoadCoroutine on the IO dispatcher in
 * the activity's lifecycle scope.
 */
package app.counter;

import com.cydevik.buzzline.R;

import listeners.ArticleClickListener;

import androidx.recyclerview.widget.RecyclerView;
import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cydevik.buzzline.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.ui.binding.ItemSummaryBinding;
import app.ui.binding.SlidingPanelBinding;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;

import entity.ArticleEntity;
import entity.ArticleStats;

import com.bumptech.glide.util.Preconditions;

import feed.NewsItem;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public final class NewsAdapter extends RecyclerView.Adapter implements ContextOwner {
    public final MainActivity activity;
    public final SlidingPanelBinding binding;
    /**
     * Backing list indexed by adapter position; getItemCount returns its size, and
     * onBindViewHolder dereferences each item's article, so entries need a non-null article.
     */
    public final ArrayList<NewsItem> articles = new ArrayList<>();

    public NewsAdapter(MainActivity mainActivity, SlidingPanelBinding bindingHomeNews) {
        this.activity = mainActivity;
        this.binding = bindingHomeNews;
    }

    @Override // ContextOwner: the row jobs work with this activity's application.
    public final Activity getHost() {
        return this.activity;
    }

    @Override // recycler.ItemAdapter
    public final int getItemCount() {
        return this.articles.size();
    }

    @Override // recycler.ItemAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String format;
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        ItemSummaryBinding itemSummaryBinding = newsViewHolder.binding;
        NewsItem newsItem = this.articles.get(position);
        ArticleEntity articleEntity = newsItem.article;
        ArticleStats articleStats = newsItem.stats;
        // Stats may be null, and then the footer is set to empty text, so a recycled row never
        // keeps a previous row's count.
        if (articleStats != null) {
            long viewCount = articleStats.viewCount;
            // The thresholds choose a suffix. For example, 1,234 views gives 1234 / 1000 = 1.234,
            // shown as 1.2K, and 2,500,000 gives 2.5M. Counts under 1000 print as plain integers.
            if (viewCount >= 1000000000) {
                format = String.format(Locale.getDefault(), "%.1fB", Arrays.copyOf(new Object[]{Double.valueOf(viewCount / 1.0E9d)}, 1));
            } else if (viewCount >= 1000000) {
                format = String.format(Locale.getDefault(), "%.1fM", Arrays.copyOf(new Object[]{Double.valueOf(viewCount / 1000000.0d)}, 1));
            } else if (viewCount >= 1000) {
                format = String.format(Locale.getDefault(), "%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(viewCount / 1000.0d)}, 1));
            } else {
                format = String.valueOf(viewCount);
            }
            // Strips a trailing .0 before the suffix, so 1.0K becomes 1K and 3.0B becomes 3B; $1
            // keeps the captured letter, and plain counts without a suffix are unchanged.
            Pattern compile = Pattern.compile("\\.0([KMB])$");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(format, "input");
            String replaceAll = compile.matcher(format).replaceAll("$1");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            // The compact count is prefixed with a fixed symbol string and a space.
            itemSummaryBinding.footerView.setText(new StringBuilder("\ud83d\udc41\ufe0f ".concat(replaceAll)));
        } else {
            itemSummaryBinding.footerView.setText(new StringBuilder());
        }
        MainActivity mainActivity = this.activity;
        // imageUrl must be non-null here. An empty URL shows the launcher icon; any other URL is
        // loaded by Glide tied to the activity.
        if (articleEntity.imageUrl.length() > 0) {
            Preconditions.checkNotNull(mainActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.with(mainActivity);
            String imageUrl = articleEntity.imageUrl;
            requestManager.load(imageUrl).into(itemSummaryBinding.imageView);
        } else {
            itemSummaryBinding.imageView.setImageResource(R.mipmap.ic_launcher);
        }
        // The article title goes into subtitleView, and the formatted publish time goes into
        // titleView on the next lines.
        itemSummaryBinding.subtitleView.setText(articleEntity.title);
        TextView textView = itemSummaryBinding.titleView;
        Long publishedAt = articleEntity.publishedAt;
        // A null publish time shows a dash. Otherwise the value is read as epoch milliseconds and
        // formatted as day, short month, year, then 12-hour time with an AM/PM marker, in the
        // default locale.
        if (publishedAt == null) {
            format = "-";
        } else {
            format = new SimpleDateFormat("d MMM yyyy hh:mm a", Locale.getDefault()).format(new Date(publishedAt.longValue()));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        }
        textView.setText(format);
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(mainActivity);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Every bind starts another CounterGetJob for the row's article, including rebinding the
        // same article after scrolling.
        RowJobs.launch(lifecycleScope, Dispatchers.getIO(), new CounterGetJob(this, articleEntity));
        // The listener is replaced on every bind, so a recycled view always reports the article it
        // currently shows; it gets this adapter, the value 1, and the article.
        newsViewHolder.itemView.setOnClickListener(new ArticleClickListener(this, 1, articleEntity));
    }

    @Override // recycler.ItemAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so item_news gets its layout params, and attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news, viewGroup, false);
        return new NewsViewHolder(view);
    }

    /**
     * Scrolls the panel back to the top before swapping in the new title, content and image, so
     * the new article is never shown at an earlier article's scroll offset.
     */
    public final void showArticle(ArticleEntity newsArticle) {
        Intrinsics.checkNotNullParameter(newsArticle, "newsArticle");
        SlidingPanelBinding slidingPanelBinding = this.binding;
        slidingPanelBinding.scrollView.smoothScrollTo(0, 0);
        slidingPanelBinding.quaternaryText.setText(newsArticle.title);
        slidingPanelBinding.tertiaryText.setText(newsArticle.content);
        MainActivity mainActivity = this.activity;
        Preconditions.checkNotNull(mainActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManager requestManager = Glide.with(mainActivity);
        String imageUrl = newsArticle.imageUrl;
        // Unlike onBindViewHolder, the URL goes to Glide with no empty check or fallback image.
        requestManager.load(imageUrl).into(slidingPanelBinding.imageView);
        SlidingUpPanelLayout slidingUpPanelLayout = slidingPanelBinding.slidingPanel;
        // Sets the panel state only when it is not already expanded.
        if (slidingUpPanelLayout.getPanelState() != PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(PanelState.EXPANDED);
        }
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(mainActivity);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Starts ArticleLoadCoroutine with default start on the IO dispatcher, in the activity's
        // lifecycle scope, for the article just shown.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ArticleLoadCoroutine(this, newsArticle, null));
    }
}
