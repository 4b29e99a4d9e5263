/*
 * Builds a ViewedItem from the entry's id and the current epoch-millisecond time, then passes it
 * to CacheStore.save for the owner's application.
 */
package app.counter

import entity.ArticleEntity
import app.data.ViewedItem
import app.tasks.CacheStore
import java.util.Date

class CacheSaveJob(private val owner: ContextOwner, private val entry: ArticleEntity) {

    suspend fun run() {
        CacheStore(owner.host.application).save(
            ViewedItem(entry.id, Date().time)
        )
    }
}
