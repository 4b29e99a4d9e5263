/*
 * Tests the news screen inside a real `MainActivity`. Before each test the app is launched against
 * the stub server, and the `NewsFragment` and its adapter are found through the navigation host.
 * After each test the activity is ended and the database removed. Some tests bind rows directly
 * and check the formatted text. Others poll the main looper while laying out and drawing until
 * asynchronous loads or panel slides finish. The remaining tests drive the back dispatcher, the
 * drawer menu, the refresh listener, the ticker's timer, a detach and reattach of the fragment,
 * and the data-binding mapper's tag checks.
 */
package com.cydevik.buzzline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cydevik.buzzline.fragments.home.NewsFragment;
import com.cydevik.buzzline.viewmodels.NewsItemViewModel;
import com.google.android.material.navigation.NavigationView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.counter.NewsAdapter;
import app.news.ticker.HeadlineRotator;
import app.ui.binding.ItemCardBinding;
import entity.ArticleEntity;
import entity.ArticleStats;
import feed.NewsItem;

/** The news screen (issue 5): rows, the article panel, back, the drawer, swipe refresh, the ticker, the binder. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreenTest {
    /**
     * These fields are set afresh in `start()` for each test and belong to that test's launch.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NewsFragment fragment;
    private NewsAdapter adapter;

    @Before
    public void start() {
        // The stub URL property must be set before launch, since `launch()` does not set it.
        AppTestSupport.server();
        controller = AppTestSupport.launch();
        activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The home fragment is expected to be the host's first child; the cast fails if another
        // destination is showing.
        fragment = (NewsFragment) host.getChildFragmentManager().getFragments().get(0);
        // The adapter is read from the fragment's own binding, so tests can change its `articles`
        // list and bind rows by hand.
        adapter = (NewsAdapter) fragment.binding.recyclerView.getAdapter();
    }

    @After
    public void stop() throws Exception {
        AppTestSupport.closeDatabase();
    }

    /**
     * A single 540 by 960 canvas is reused by every `layOut()` call, matching the sizes measured
     * there.
     */
    private final android.graphics.Canvas canvas =
            new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(540, 960, android.graphics.Bitmap.Config.ARGB_8888));

    /** Lays the screen out and draws one frame (the panel slides as it is drawn). */
    private void layOut() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        root.draw(canvas);
    }

    private static NewsItem item(String id, String title, long views) {
        NewsItem item = new NewsItem();
        // The same id is passed twice, and the date shown is expected to be the epoch in UTC.
        item.article = new ArticleEntity(id, title, "Home", "", id, 0L, "");
        item.stats = new ArticleStats(id, views);
        return item;
    }

    @Test
    public void rowShowsTitleDateAndFormattedCount() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC so that the epoch formats as midnight on 1 Jan 1970 on
        // any host, and `finally` restores it for other tests even if an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            bindRows();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void bindRows() {
        // Each view count pairs with the text expected for it: 999 stays "999", 1000 becomes "1K",
        // 1,500,000 becomes "1.5M" and 2,000,000,000 becomes "2B".
        String[] expected = {"999", "1K", "1.5M", "2B"};
        long[] views = {999, 1000, 1500000, 2000000000L};
        for (int i = 0; i < views.length; i++) {
            // The list is cleared each time so that position 0 is always the one item under test.
            adapter.articles.clear();
            adapter.articles.add(item("https://example.org/" + i, "Title " + i, views[i]));
            // A new holder is made for every count, so no text is left over from the previous
            // bind.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, 0);
            ItemCardBinding row = (ItemCardBinding) ((app.counter.NewsViewHolder) holder).binding;
            assertEquals("Title " + i, row.subtitleView.getText().toString());
            assertEquals("1 Jan 1970 12:00 AM", row.titleView.getText().toString());
            // The footer is a fixed prefix, a space and the formatted count.
            assertEquals("\ud83d\udc41\ufe0f " + expected[i], row.footerView.getText().toString());
        }
    }

    private NewsItem openFirstRow() {
        // Rows are bound (and their counts fetched) once the list is laid out.
        AppTestSupport.waitFor("home rows with counts", () -> {
            // The layout pass runs inside the condition so that each poll binds rows; `stats`
            // stays null until a row's count has been fetched.
            layOut();
            return adapter.getItemCount() > 0 && adapter.articles.get(0).stats != null;
        });
        NewsItem first = adapter.articles.get(0);
        // A click on the first laid-out child opens the same article that `first` holds.
        fragment.binding.recyclerView.getChildAt(0).performClick();
        AppTestSupport.waitFor("the expanded panel", () -> {
            // The panel only moves as frames are drawn, so each poll must draw again or the panel
            // never reaches `EXPANDED`.
            layOut();
            return fragment.binding.slidingPanel.getPanelState() == PanelState.EXPANDED;
        });
        return first;
    }

    @Test
    public void tapOpensTheArticleInThePanelAndCountsIt() {
        NewsItem first = openFirstRow();
        // The panel shows the tapped article's title.
        assertEquals(first.article.title, fragment.binding.quaternaryText.getText().toString());
        long before = first.stats.viewCount;
        String url = first.article.id;
        // On each poll the rows are searched again by the article's id instead of reusing `first`,
        // and the wait passes only when that row's count is exactly one higher.
        AppTestSupport.waitFor("the count up by one", () -> {
            for (NewsItem row : adapter.articles) {
                if (row.article.id.equals(url)) return row.stats != null && row.stats.viewCount == before + 1;
            }
            return false;
        });
    }

    @Test
    public void backCollapsesTheOpenPanelThenLeaves() {
        openFirstRow();
        // With the panel open, the first back press collapses it and does not finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppTestSupport.waitFor("the collapsed panel", () -> {
            layOut();
            return fragment.binding.slidingPanel.getPanelState() == PanelState.COLLAPSED;
        });
        assertTrue(!activity.isFinishing());
        // With the panel closed, a second back press finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerSectionRetitlesAndLoadsIt() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_world, 0);
        // The title and the view model's live data change as soon as the menu action runs, while
        // the section's rows arrive later from the stub server.
        assertEquals("World", activity.getTitle().toString());
        NewsItemViewModel viewModel = new ViewModelProvider(activity).get(NewsItemViewModel.class);
        assertEquals("World", viewModel.getNewsItemLiveData().getValue());
        AppTestSupport.waitFor("world rows", () -> adapter.getItemCount() > 0 && "World".equals(adapter.articles.get(0).article.category));
    }

    @Test
    public void linkItemWithoutBrowserShowsToast() {
        // With activity checking on, Robolectric throws when no activity can handle a started
        // intent, and the toast is expected to report this.
        shadowOf(activity.getApplication()).checkActivities(true);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_merchandise, 0);
        assertEquals("There are no web clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeRefreshStops() throws Exception {
        SwipeRefreshLayout swipe = fragment.binding.swipeRefresh;
        // `mListener` is private in `SwipeRefreshLayout`, so it is read by reflection and called
        // the way a swipe gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first so the wait below proves that the refresh turns it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppTestSupport.waitFor("the spinner to stop", () -> !swipe.isRefreshing());
    }

    @Test
    public void tickerShowsTheNextTagline() {
        CharSequence first = fragment.binding.primaryText.getText().toString();
        // Advancing the main looper's clock past one ticker interval should swap the tagline at
        // least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HeadlineRotator.INTERVAL_MILLIS + 100));
        assertNotEquals(first, fragment.binding.primaryText.getText().toString());
    }

    @Test
    public void recreatedViewHasOneReceiverAndTheOldTickerStops() {
        TextView oldTicker = fragment.binding.primaryText;
        // Detaching and reattaching with `commitNow` rebuilds the fragment's view right away, so
        // `oldTicker` now holds a view from the discarded layout.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        String shown = oldTicker.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HeadlineRotator.INTERVAL_MILLIS + 100));
        // The old view keeping its text after a full interval shows that its ticker stopped.
        assertEquals(shown, oldTicker.getText().toString());
        // Exactly one receiver for the action must be registered, so the rebuilt view did not add
        // a second one.
        assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("NOTIFICATION_PRESSED_BROADCAST_RECEIVER_TAG")).count());
    }

    @Test
    public void binderChecksTheLayoutTag() {
        View row = LayoutInflater.from(activity).inflate(R.layout.item_news, null, false);
        // An inflated item_news row carries its layout tag, so the mapper returns its binding
        // class.
        assertTrue(DataBindingUtil.mapper.getDataBinder(row, R.layout.item_news) instanceof ItemCardBinding);
        View wrong = new View(activity);
        // A view tagged with a different layout is expected to be rejected with a message naming
        // item_news.
        wrong.setTag("layout/nav_header_0");
        try {
            DataBindingUtil.mapper.getDataBinder(wrong, R.layout.item_news);
            fail("a wrong tag must throw");
        } catch (IllegalArgumentException expectedError) {
            assertTrue(expectedError.getMessage().contains("item_news"));
        }
        try {
            // A view with no tag at all is expected to fail with this exact message.
            DataBindingUtil.mapper.getDataBinder(new View(activity), R.layout.item_news);
            fail("a missing tag must throw");
        } catch (RuntimeException expectedError) {
            assertEquals("view must have a tag", expectedError.getMessage());
        }
        // For a layout id with no binder of its own, the mapper returns null rather than throwing.
        assertNull(DataBindingUtil.mapper.getDataBinder(row, R.layout.design_layout_snackbar_include));
    }
}
