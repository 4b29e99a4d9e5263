/*
 * Receives the broadcast sent when a reminder notification is pressed and shows the article it
 * names from local storage, through the list adapter.
 */
package homenews;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.fragments.home.NewsFragment;

import app.access.ArticleLoader;
import app.counter.NewsAdapter;

/** A pressed reminder notification opens its article in the panel. */
public final class ReminderPressedReceiver extends BroadcastReceiver {
    private final NewsFragment fragment;
    private final MainActivity activity;
    private final NewsAdapter adapter;

    public ReminderPressedReceiver(NewsFragment fragment, MainActivity activity, NewsAdapter adapter) {
        this.fragment = fragment;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action return at once.
        if (!"NOTIFICATION_PRESSED_BROADCAST_RECEIVER_TAG".equals(intent.getAction())) {
            return;
        }
        String articleId = intent.getStringExtra("NOTIFICATION_ARTICLE_ID_TAG");
        // An intent without the article id extra does nothing, and no error is shown.
        if (articleId != null) {
            ArticleLoader.showStoredArticle(activity, articleId, adapter);
        }
    }
}
