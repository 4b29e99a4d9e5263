/*
 * Refreshes the stored articles of one news category. It first decides whether a blocking popup is
 * needed, then checks connectivity by resolving a host name. When online, it starts two child
 * coroutines that fill in and fetch article details, and downloads the category's RSS feed through
 * Retrofit. Feed items that have a link and a parseable date become ArticleEntity rows, sorted
 * newest first and handed to newsFetcher.saveArticles. All dialog, snackbar and spinner work is
 * switched to Dispatchers.Main and run through runBody. Any exception is logged and reported in
 * the same way.
 */
package app.access

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.NewsApi
import app.core.ActionDispatcher
import app.core.NewsFetcher
import entity.ArticleEntity
import network.RetrofitClientHolder
import util.NewsUtils
import app.core.NewsFetcher.Companion.populateEmptyArticles
import app.core.NewsFetcher.Companion.fetchAndStoreArticles
import com.cydevik.buzzline.MainActivity
import com.cydevik.buzzline.R
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simpleframework.xml.core.Persister
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import java.net.InetAddress
import kotlinx.coroutines.launch

// Runs one of the Java coroutine bodies (a SuspendLambda) in the caller's scope
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.runBody(body: Any) = (body as suspend CoroutineScope.() -> Any?)(this)

// Refreshes the news of one category from the RSS feed
internal suspend fun newsRefresher(activity: MainActivity, swipeLayout: SwipeRefreshLayout?, category: String, newsFetcher: NewsFetcher, lifecycleOwner: LifecycleCoroutineScope) {

  val repository = ActionDispatcher(activity.application)

  // The popup is used only for a first load: no pull-to-refresh layout and no rows stored for the
  // category. This flag also gates the hide, no-internet and error dialogs, so a swipe refresh
  // never shows any of them.
  val showPopup =swipeLayout==null && repository.getCountByCategory(category) <= 0

  try {

    if(showPopup) {
      // On UI thread
      withContext(Dispatchers.Main) {
        runBody(ShowProgressDialog(activity, category, null))
      }
    }

    var canConnect =false

    try {
      // A DNS lookup serves as the connectivity probe; when offline, the thrown exception is
      // caught below and leaves canConnect false.
      val ipAddress =  InetAddress.getByName("google.com")
        if(ipAddress.equals("")){
          canConnect = false
        }else{
          canConnect = true
        }
    }catch (e: Exception){
      canConnect = false
    }
    if(canConnect){
      // The scope shares the caller's Job, so both launches are children of the calling coroutine.
      // They run alongside the feed download below rather than before it, and they are cancelled
      // together with the caller.
      CoroutineScope(coroutineContext).apply {
        launch {
          populateEmptyArticles(
            newsFetcher,
            repository,
            lifecycleOwner,
            category
          )
        }
        launch {
          fetchAndStoreArticles(newsFetcher, activity, repository, category, showPopup)
        }
      }

      // ✨  NEWS  ✨

      //the search tab has its own call, every other tab is fetched by its category
      val newsApiService = Retrofit.Builder()
        .baseUrl("https://news.google.com/")
        .addConverterFactory(SimpleXmlConverterFactory.create(Persister()))
        .client(RetrofitClientHolder.getClient())
        .build()
        .create(NewsApi::class.java)

      // The search tab reads the default feed, and every other tab passes its category string to
      // the category feed.
      val news = if (category == activity.getString(R.string.tab_search)) {
        newsApiService.getDefaultFeed()
      } else {
        newsApiService.getCategoryFeed(category)
      }

      if (news.isSuccessful) {

        // A successful response with an empty body throws here and is handled by the outer catch.
        val rssFeed = news.body()!!

        val channel = rssFeed.channel

        if (channel != null) {

          val items = channel.items

          if (items != null) {
            val allNewsArticles = arrayListOf<ArticleEntity>()

            for (i in items) {
              if (i.link != null) {

                // The link is the first constructor field; a missing title becomes an empty
                // string, and the unfilled text fields start empty.
                val mDate = ArticleEntity(
                  i.link!!,
                  i.title?:"",
                  category,
                  "",
                  "",
                  NewsUtils.parseDate(i.pubDate),
                  ""
                )

                // Null check for date
                if (mDate.date == null) continue

                allNewsArticles.add(mDate)
              }
            }

            //sort the list by date
            if (allNewsArticles.size > 1) {
              // Newest first, so dates Mon, Wed, Tue become Wed, Tue, Mon; lists of 0 or 1 items
              // skip the sort.
              allNewsArticles.sortWith(compareByDescending { it.date })
            }

            newsFetcher.saveArticles(activity, allNewsArticles, showPopup, repository, category)

          } else {
            Log.d("getNewsArticles", "null channel.items")
          }
        } else {
          Log.d("getNewsArticles", "null channel")
        }
      } else {
        Log.d("getNewsArticles", "fail: ${news.message()}")
      }

      // This runs after a save or any of the logged failures above, so a shown popup is always
      // closed.
      if(showPopup) {
        // On UI thread
        withContext(Dispatchers.Main) {
          runBody(HideProgressDialog(
            activity, null
          ))
        }
      }

    }else{
      if(showPopup) {
        // On UI thread
        withContext(Dispatchers.Main) {
            runBody(ShowNoInternetSnackbar(activity, null))
        }
      }
    }

    // Stop progress icon
    swipeLayout?.let { layout ->
      // On UI thread
      withContext(Dispatchers.Main) {
        // The spinner stops whether or not a connection was made.
        runBody(app.access.StopSwipeRefreshTask(layout, null))
      }
    }

  }catch (e:Exception) {
    Log.e("Error","Exception",e)
    // Errors are reported in a dialog only for a first load; a swipe refresh just logs them.
    if(showPopup) {
      // On UI thread
      withContext(Dispatchers.Main) {
        runBody(ShowErrorDialog(activity, null))
      }
    }

      // On UI thread
      swipeLayout?.let { layout ->
        withContext(Dispatchers.Main) {
          // The spinner also stops on failure, so the layout does not keep refreshing
          // indefinitely.
          runBody(app.access.StopSwipeRefresh(layout, null))
        }
    }
  }
}
