package com.cydevik.buzzline;

import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.room.util.DBUtil;

import com.cydevik.buzzline.room.MyDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import com.google.firebase.provider.FirebaseInitProvider;

import queries.ArticleQuery;
import stubserver.StubServer;

/** What the app's tests share: the stub server, waiting on the app's threads, the database. */
public final class AppTestSupport {
    private static StubServer server;
    private static final List<ActivityController<MainActivity>> launched = new ArrayList<>();

    private AppTestSupport() {
    }

    /** Starts the stub server once and points the app's HTTP client at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("buzzline.stub.url", server.url());
        return server;
    }

    /** Starts the app as Android would: its init provider (Robolectric installs none), then MainActivity. */
    public static ActivityController<MainActivity> launch() {
        return launch(null);
    }

    /** The same, with the intent that starts MainActivity (a notification tap's). */
    public static ActivityController<MainActivity> launch(Intent intent) {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.cydevik.buzzline.firebaseinitprovider");
        // this test's database, before work left over from an earlier test can open one of its own
        MyDatabase.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        launched.add(controller);
        return controller;
    }

    /** Runs the main looper, its clock moving (frames, delays), until the condition holds (IO work runs on its own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The number of stored articles of a category (read off the main thread, as Room wants). */
    public static int count(Application app, String category) {
        try {
            return (Integer) Executors.newSingleThreadExecutor().submit(() ->
                    DBUtil.performBlocking(MyDatabase.getInstance(app), true, false, new ArticleQuery(category, 2))).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Ends the activities the test started (and their work), closes and deletes the database. */
    public static void closeDatabase() throws Exception {
        for (ActivityController<MainActivity> controller : launched) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        launched.clear();
        Field field = MyDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        MyDatabase db = (MyDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
        RuntimeEnvironment.getApplication().deleteDatabase("news_database");
    }
}
