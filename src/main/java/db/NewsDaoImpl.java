/*
 * Room DAO for the three tables: an observable category list joined with view counts, and
 * replacing inserts for counts and opened articles.
 */
package db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import app.data.ViewedItem;
import entity.ArticleStats;
import feed.NewsItem;

import java.util.List;

/** The news DAO; the queries the repository runs itself go through {@link #db}. */
@Dao
public abstract class NewsDaoImpl {
    public final RoomDatabase db;

    public NewsDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    /**
     * The transaction keeps the article query and the relation's stats query consistent; results
     * come newest first and re-emit when the tables change.
     */
    @Transaction
    @Query("SELECT * FROM articles WHERE category = :category ORDER BY publishedAt DESC")
    public abstract LiveData<List<NewsItem>> getNewsItems(String category);

    /**
     * REPLACE overwrites the row with the same key, so a newer count or open time supersedes the
     * old.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertStats(ArticleStats stats);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertViewed(ViewedItem item);
}
