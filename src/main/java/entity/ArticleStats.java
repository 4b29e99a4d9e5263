package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The view count of one article, keyed by the article's url. */
@Entity(tableName = "article_stats")
public class ArticleStats {
    @PrimaryKey
    @NonNull
    public String url;
    public long viewCount;

    public ArticleStats(@NonNull String url, long viewCount) {
        this.url = url;
        this.viewCount = viewCount;
    }

    public ArticleStats(@NonNull String url, Long count) {
        this(url, count.longValue());
    }
}
