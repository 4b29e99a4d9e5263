@file:JvmName("NewsRefresherLauncher")
package app.access

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core.NewsFetcher
import com.cydevik.buzzline.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts newsRefresher (a suspend function) for the Java callers: a section change and a swipe. */
fun launchNewsRefresher(activity: MainActivity, swipeLayout: SwipeRefreshLayout?, category: String,
                        newsFetcher: NewsFetcher, scope: LifecycleCoroutineScope): Job =
    scope.launch(Dispatchers.IO) {
        newsRefresher(activity, swipeLayout, category, newsFetcher, scope)
    }
