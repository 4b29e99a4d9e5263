/*
 * Exercises the push-notification path under Robolectric. Each test first stores an article
 * through ActionDispatcher. It then drives the messaging service, MessageNotifyJob or a
 * notification-tap intent. A local HttpServer started before each test answers every path with the
 * same small PNG and records the paths it was asked for, so a test can check that the article
 * image was fetched. awaitNotification polls the shadow NotificationManager while idling the main
 * looper, because the jobs post from other threads.
 */
package com.cydevik.buzzline.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import app.access.AppAccessUpdater;
import app.core.ActionDispatcher;
import app.notification.MessageNotifyJob;

import com.cydevik.buzzline.AppTestSupport;
import com.cydevik.buzzline.MainActivity;
import com.cydevik.buzzline.R;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import entity.ArticleEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pushed-message notification with its picture, the stored-article reminder, and the tap. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private HttpServer server;
    /**
     * The server's handler thread writes this list and the test thread reads it, which is why the
     * list is synchronized.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // An 8 by 8 RGB image is encoded to PNG once, and every request receives these same bytes.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port, which imageUrl reads back from the bound
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        AppTestSupport.closeDatabase();
    }

    private String imageUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/img/article.png";
    }

    private void storeArticle(ArticleEntity article) throws Exception {
        // insert is a suspend function, so Java calls it through runBlocking and passes the
        // coroutine continuation cast to the raw Continuation type; the call blocks until the
        // suspend call returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new ActionDispatcher(app).insert(Collections.singletonList(article), true, (kotlin.coroutines.Continuation) cont));
    }

    private static String articleId(Notification n) {
        // Reads the intent wrapped by the notification's content PendingIntent through
        // Robolectric's shadow, and returns its article id extra, or null when that extra is
        // absent.
        Intent saved = shadowOf(n.contentIntent).getSavedIntent();
        return saved.getStringExtra("NOTIFICATION_ARTICLE_ID_TAG");
    }

    private static boolean hasPicture(Notification n) {
        // Either the big picture or its icon extra counts, so the check holds whichever of the two
        // is set.
        return n.extras.get(Notification.EXTRA_PICTURE) != null || n.extras.get(Notification.EXTRA_PICTURE_ICON) != null;
    }

    /** Runs the main looper until a posted notification matches (the jobs post from other threads). */
    private Notification awaitNotification(Predicate<Notification> match) throws InterruptedException {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls at most 200 rounds of 50 ms, about ten seconds, before giving up.
        for (int i = 0; i < 200; i++) {
            // Idling runs whatever other threads have queued on the main looper, so that work gets
            // its turn before the posted notifications are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (match.test(n)) return n;
            }
            Thread.sleep(50);
        }
        // The message gives how many notifications were posted, which tells a missing post apart
        // from posts that did not match.
        throw new AssertionError("no matching notification; posted: " + shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void pushedMessagePostsNotificationWithArticleAndPicture() throws Exception {
        storeArticle(new ArticleEntity("https://news.example/a1", "Stored title", "Home", imageUrl(),
                "https://news.example/a1", System.currentTimeMillis(), "Stored summary"));
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);

        // The message carries an empty bundle, so none of the notifications checked below come
        // from data inside it.
        service.onMessageReceived(new RemoteMessage(new Bundle()));

        // the fixed reminder, on its channel, with its title, text and article extra
        Notification fixed = awaitNotification(n -> "cL-rbhryonTjlJLqx4zB".equals(articleId(n)));
        assertEquals("channel1", fixed.getChannelId());
        assertEquals("Weekly pick", fixed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // the stored article's reminder is re-posted with its picture by BitmapNotifyJob
        Notification reminder = awaitNotification(n -> "https://news.example/a1".equals(articleId(n)) && hasPicture(n));
        assertEquals("Stored title", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void messageNotifyJobLoadsTheArticleImage() throws Exception {
        storeArticle(new ArticleEntity("https://news.example/a2", "Second", "Home", imageUrl(),
                "https://news.example/a2", System.currentTimeMillis(), "Summary two"));
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);

        // Runs the job directly, blocking until its suspend run returns, rather than going through
        // onMessageReceived.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new MessageNotifyJob(service).run((kotlin.coroutines.Continuation) cont));

        Notification n = awaitNotification(NotificationTest::hasPicture);
        assertEquals("https://news.example/a2", articleId(n));
        // The request log shows the image was fetched from the local server at the path imageUrl
        // builds.
        assertTrue(requested.contains("/img/article.png"));
    }

    @Test
    public void notificationTapOpensTheStoredArticle() throws Exception {
        storeArticle(new ArticleEntity("article-7", "Tapped title", "Home", imageUrl(), "article-7", 1L, "Tapped text"));
        AppTestSupport.server();
        // Uses the same extra key that articleId reads from a posted notification's intent.
        Intent intent = new Intent(app, MainActivity.class).putExtra("NOTIFICATION_ARTICLE_ID_TAG", "article-7");
        MainActivity activity = AppTestSupport.launch(intent).get();

        // The panel fills in after launch, so waitFor repeats the check; contentEquals compares
        // the expected text with whatever CharSequence the TextView holds.
        AppTestSupport.waitFor("the tapped article in the panel", () ->
                "Tapped title".contentEquals(((TextView) activity.findViewById(R.id.txt_panel_title)).getText())
                && "Tapped text".contentEquals(((TextView) activity.findViewById(R.id.txt_panel_content)).getText()));
        // AppAccessUpdater, launched beside it at onResume, records this access
        SharedPreferences access = app.getSharedPreferences(AppAccessUpdater.PREFS_NAME, Context.MODE_PRIVATE);
        AppTestSupport.waitFor("the access record", () -> access.contains(AppAccessUpdater.KEY_LAST_ACCESS));
    }
}
