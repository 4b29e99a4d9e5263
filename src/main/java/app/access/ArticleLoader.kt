@file:JvmName("ArticleLoader")
package app.access

import androidx.lifecycle.lifecycleScope
import androidx.room.util.performSuspending
import app.counter.NewsAdapter
import com.cydevik.buzzline.MainActivity
import com.cydevik.buzzline.room.MyDatabase
import entity.ArticleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import queries.ArticleQuery

/** Loads the stored article with this id and shows it in the panel (nothing when it is not stored). */
fun showStoredArticle(activity: MainActivity, articleId: String, adapter: NewsAdapter): Job =
    activity.lifecycleScope.launch {
        val db = MyDatabase.getInstance(activity.application).dao().db
        val article = withContext(Dispatchers.IO) {
            performSuspending(db, true, false, ArticleQuery(articleId, 1)) as ArticleEntity?
        }
        if (article != null) adapter.showArticle(article)
    }
