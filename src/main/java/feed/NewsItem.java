package feed;

import androidx.room.Embedded;
import androidx.room.Relation;

import entity.ArticleEntity;
import entity.ArticleStats;

/** An article with its view count (null until one is stored). */
public class NewsItem {
    @Embedded
    public ArticleEntity article;

    @Relation(parentColumn = "id", entityColumn = "url")
    public ArticleStats stats;
}
