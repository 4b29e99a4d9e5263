/*
 * Room database over the article, view-count and opened-article tables, reached through one lazily
 * built instance per process.
 */
package com.cydevik.buzzline.room;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.ViewedItem;
import db.NewsDaoImpl;
import entity.ArticleEntity;
import entity.ArticleStats;

@Database(entities = {ArticleEntity.class, ArticleStats.class, ViewedItem.class}, version = 1, exportSchema = false)
public abstract class MyDatabase extends RoomDatabase {
    // Volatile makes a fully built instance visible to threads that skip the lock.
    private static volatile MyDatabase instance;

    public abstract NewsDaoImpl dao();

    public static MyDatabase getInstance(Application application) {
        // The outer test avoids locking once built; the inner one stops two threads that both saw
        // null from building twice.
        if (instance == null) {
            synchronized (MyDatabase.class) {
                if (instance == null) {
                    // Only the first caller's application is used; later calls get this instance
                    // whatever they pass.
                    instance = Room.databaseBuilder(application, MyDatabase.class, "news_database").build();
                }
            }
        }
        return instance;
    }
}
