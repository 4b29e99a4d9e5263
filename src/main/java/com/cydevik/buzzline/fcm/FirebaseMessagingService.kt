/*
 * Turns each incoming push into a high-priority notification that opens MainActivity with an
 * article identifier, and starts a second job beside it. onMessageReceived builds the notification
 * on a new thread through scheduleNotification, which creates the channel on Android 8 and later
 * and posts a text notification at once. It then hands the same builder, style and ID to
 * BitmapNotifyJob on an IO coroutine. The channel id, name and description are instance fields
 * that the companion function reads through its service argument.
 */
package com.cydevik.buzzline.fcm

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage
import com.cydevik.buzzline.MainActivity
import com.cydevik.buzzline.R

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.notification.BitmapNotifyJob
import app.notification.MessageNotifyJob

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCMService", "firebase onMessageReceived")

        // The title, message, image and article values are fixed literals, so each push posts the
        // same notification.
        Thread {
            scheduleNotification(
                this@FirebaseMessagingService,
                application,
                "Weekly pick",
                "Pick up where you left off with this article",
                "https://images.example/article.jpg",
                "cL-rbhryonTjlJLqx4zB",
            )
        }.start()
        // The reminder of a stored article (MessageNotifyJob) is the other work a push starts.
        CoroutineScope(Dispatchers.IO).launch { MessageNotifyJob(this@FirebaseMessagingService).run() }
    }

    /**
     * The new token is only logged here.
     */
    override fun onNewToken(token: String) {
        Log.d("FCMService", "New FCM token received")
    }

    /**
     * The builder must use this same id; on Android 8 and later a notification whose channel does
     * not exist is not shown.
     */
    val channelId = "channel1"
    val channelName = "App Reminder"
    val channelDescription = "Reminds you to come back to the app"

    companion object {

        const val DEFAULT_ID = 0x0

        fun scheduleNotification(
            service: FirebaseMessagingService,
            application: Application,
            title: String,
            message: String,
            imageUrl: String,
            articleUrl: String
        ) {

            val channelId = service.channelId

            Log.d("scheduleNot", "userImageUrl: ${imageUrl}")

            // The style has no picture yet; the same instance goes to BitmapNotifyJob.
            val mStyle =
                NotificationCompat.BigPictureStyle().apply<NotificationCompat.BigPictureStyle> {
                    setBigContentTitle(title)
                    setSummaryText(message)
                }

            // Channels exist only from API 26; creating one again with the same id does not reset
            // the importance the user chose.
            if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.O) {
                val channel =
                   NotificationChannel(channelId, service.channelName, NotificationManager.IMPORTANCE_HIGH)
                       .apply {
                           setDescription(service.channelDescription)
                       }
                val notificationManager =
                    application.getSystemService(
                        Context.NOTIFICATION_SERVICE,
                    ) as NotificationManager
                // Lights and vibration must be set before createNotificationChannel, since the app
                // cannot change them afterwards.
                channel.enableLights(true)
                channel.enableVibration(true)
                notificationManager.createNotificationChannel(channel)
            }

            val backgroundColor = application.getColor(R.color.notifications)

            // Priority only matters before Android 8; from then on the channel's importance
            // decides.
            val mBuilder =
                NotificationCompat.Builder(application, channelId)
                    .setSmallIcon(R.drawable.article_text)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setStyle(mStyle)
                    .setColor(backgroundColor)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)

            // Creates an explicit intent for an Activity in your app
            val resultIntent = Intent(application, MainActivity::class.java)

            // If MainActivity is already in the task, the activities above it are removed.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // The key must match whatever reads this extra from MainActivity's intent.
            resultIntent.putExtra("NOTIFICATION_ARTICLE_ID_TAG", articleUrl) // Pass the ID here

            // PendingIntents that differ only in extras are the same if the request code matches,
            // and FLAG_UPDATE_CURRENT would then overwrite the article of earlier notifications; a
            // random code keeps each notification's own extra.
            val requestCode =
                Random.nextInt()

            // FLAG_IMMUTABLE sets the mutability that API 31 and later require.
            val pendingIntent =
                PendingIntent.getActivity(
                    application,
                    requestCode,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
                )

            mBuilder.setContentIntent(pendingIntent)

            val notification = mBuilder.build()

            // A random ID makes each push add a notification instead of replacing the last one;
            // BitmapNotifyJob reuses it to replace this one.
            val uniqueID =
               Random.nextInt()

            val notificationManager =
                application.getSystemService(
                    Context.NOTIFICATION_SERVICE,
                ) as NotificationManager

            // Posted before the image loads, so the text notification appears without waiting for
            // the download.
            notificationManager.notify(uniqueID, notification)

            // Loads the image in the background and updates the notification
            CoroutineScope(Dispatchers.IO)
                .launch { BitmapNotifyJob(imageUrl, mStyle, notificationManager, uniqueID, mBuilder).run() }

        }
    }
}
