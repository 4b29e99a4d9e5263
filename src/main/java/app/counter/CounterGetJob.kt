/*
 * Calls NewsFetcher.getNewsCounter for the entry with LambdaCounterAction.GET and the owner's
 * application; the call's return value is not used.
 */
package app.counter

import app.core.NewsFetcher
import entity.ArticleEntity
import com.cydevik.buzzline.enums.LambdaCounterAction

class CounterGetJob(private val owner: ContextOwner, private val entry: ArticleEntity) {

    suspend fun run() {
        NewsFetcher().getNewsCounter(
            owner.host.application,
            entry,
            LambdaCounterAction.GET
        )
    }
}
