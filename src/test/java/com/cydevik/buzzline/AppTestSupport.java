package com.cydevik.buzzline;

import static org.junit.Assert.fail;

import android.app.Application;

import androidx.room.util.DBUtil;

import com.cydevik.buzzline.room.MyDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import queries.ArticleQuery;
import stubserver.StubServer;

/** What the app's tests share: the stub server, waiting on the app's threads, the database. */
public final class AppTestSupport {
    private static StubServer server;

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

    /** Runs the main looper until the condition holds (the app's IO work runs on its own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static int count(Application app, String category) {
        return (Integer) DBUtil.performBlocking(MyDatabase.getInstance(app), true, false, new ArticleQuery(category, 2));
    }

    /** Closes the database, so that the next test's application gets a new one. */
    public static void closeDatabase() throws Exception {
        Field field = MyDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        MyDatabase db = (MyDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }
}
