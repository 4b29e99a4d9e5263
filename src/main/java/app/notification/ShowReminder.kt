package app.notification

import android.app.NotificationManager
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * Puts the loaded picture into the notification's big-picture style and re-posts notification [id]
 * with it (BitmapNotifyJob calls this on the main thread once the image has been decoded).
 */
fun showReminder(
    style: NotificationCompat.BigPictureStyle,
    bitmap: Bitmap,
    manager: NotificationManager,
    id: Int,
    builder: NotificationCompat.Builder
) {
    style.bigPicture(bitmap)
    manager.notify(id, builder.setStyle(style).build())
}
