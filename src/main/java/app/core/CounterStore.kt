package app.core

import android.app.Application
import com.cydevik.buzzline.room.MyDatabase
import entity.ArticleStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the view counts of articles; as a holder, keeps [target] for the code that hands it on. */
class CounterStore(@JvmField var target: Any?) {

    constructor(application: Application) : this(MyDatabase.getInstance(application).dao())

    suspend fun insert(stats: ArticleStats) = withContext(Dispatchers.IO) {
        (target as db.NewsDaoImpl).insertStats(stats)
    }
}
