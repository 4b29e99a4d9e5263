/*
 * Calls NewsFetcher.getNewsCounter for the entry with LambdaCounterAction.INCREMENT and the
 * owner's application; only the action differs from CounterGetJob.
 */
package app.counter

import app.core.NewsFetcher
import entity.ArticleEntity
import com.cydevik.buzzline.enums.LambdaCounterAction

class CounterIncrementJob(private val owner: ContextOwner, private val entry: ArticleEntity) {

    suspend fun run() {
        NewsFetcher().getNewsCounter(
            owner.host.application,
            entry,
            LambdaCounterAction.INCREMENT
        )
    }
}
