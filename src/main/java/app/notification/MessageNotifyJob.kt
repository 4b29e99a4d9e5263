/*
 * Fetches an article through ActionDispatcher and schedules a notification from its title,
 * shortened summary, image URL and id. A built-in placeholder article is used when the fetch
 * returns null.
 */
package app.notification

import app.core.ActionDispatcher
import entity.ArticleEntity
import com.cydevik.buzzline.fcm.FirebaseMessagingService
import java.util.Date

class MessageNotifyJob(private val service: FirebaseMessagingService) {

    suspend fun run() {
        val entry = try {
            ActionDispatcher(service.application).fetchWithFallback()
        } catch (ex: Exception) {
            ex.printStackTrace()
            // If the fetch throws, run returns without scheduling anything, whereas a null result
            // still produces the placeholder.
            return
        }
        try {
            // Fallback content when no article is available
            val e = entry ?: ArticleEntity(
                "1",
                "Hello",
                "Open BuzzLine to get the latest news",
                "",
                "",
                Date().time,
                "Open BuzzLine to get the latest news"
            )
            val title = e.title
            val body = e.summary
            val url = e.imageUrl
            val id = e.id
            // Keeps at most 100 characters; for example, a 40-character summary passes through
            // unchanged.
            val short = body.take(100)
            FirebaseMessagingService.scheduleNotification(service, service.application, title, short, url, id)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
