/*
 * Downloads the image at src over a Firebase Performance–instrumented connection and decodes it
 * into a bitmap. showReminder is called on the main dispatcher only when a bitmap results. The
 * download runs on the calling coroutine's dispatcher, because it is not wrapped in its own
 * withContext.
 */
package app.notification

import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.Builder
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL
import java.net.URLConnection

class BitmapNotifyJob(
    private val src: String?,
    private val style: BigPictureStyle,
    private val nm: NotificationManager,
    private val slot: Int,
    private val builder: Builder
) {
    suspend fun run() {
        var bmp: Bitmap? = null
        try {
            // A null or blank src skips the download, so nothing is posted.
            if (!src.isNullOrBlank()) {
                val conn = FirebasePerfUrlConnection.instrument(URL(src).openConnection()) as URLConnection
                // use closes the stream even if decoding throws, and decodeStream may return null
                // for data it cannot decode.
                bmp = conn.inputStream.use { BitmapFactory.decodeStream(it) }
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, which leaves bmp null.
            android.util.Log.e("reminderNotif", "getBitmapFromUrl error", e)
        }
        if (bmp != null) {
            // The notification is posted from the main thread
            withContext(Dispatchers.Main) {
                showReminder(style, bmp, nm, slot, builder)
            }
        }
    }
}
