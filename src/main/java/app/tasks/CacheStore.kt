package app.tasks

import android.app.Application
import app.data.ViewedItem
import com.cydevik.buzzline.room.MyDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the articles the reader opened; as a holder, keeps [value] for the code that hands it on. */
class CacheStore(@JvmField var value: Any?) {

    constructor(application: Application) : this(MyDatabase.getInstance(application).dao())

    suspend fun save(item: ViewedItem) = withContext(Dispatchers.IO) {
        (value as db.NewsDaoImpl).insertViewed(item)
    }
}
