/*
 * Room row for one article keyed by id, which holds the news link; getUrl, getDate and getSummary
 * return id, publishedAt and content, and equality covers every field.
 */
package entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/** One news article; the news link (its url) is the key. */
@Entity(tableName = "articles")
public class ArticleEntity {
    @PrimaryKey
    @NonNull
    public String id;
    public String title;
    public String category;
    public String imageUrl;
    public String articleUrl;
    public Long publishedAt;
    public String content;

    public ArticleEntity(@NonNull String id, String title, String category, String imageUrl, String articleUrl,
                         Long publishedAt, String content) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.imageUrl = imageUrl;
        this.articleUrl = articleUrl;
        this.publishedAt = publishedAt;
        this.content = content;
    }

    /**
     * Returns id, not articleUrl, so the key link and the stored article link can differ.
     */
    public String getUrl() {
        return id;
    }

    public Long getDate() {
        return publishedAt;
    }

    public String getSummary() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ArticleEntity)) return false;
        ArticleEntity a = (ArticleEntity) o;
        // The id is annotated non-null, so it is compared directly, while the other fields may be
        // null and go through Objects.equals. Two rows with the same id but another title are
        // unequal.
        return id.equals(a.id) && Objects.equals(title, a.title) && Objects.equals(category, a.category)
                && Objects.equals(imageUrl, a.imageUrl) && Objects.equals(articleUrl, a.articleUrl)
                && Objects.equals(publishedAt, a.publishedAt) && Objects.equals(content, a.content);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal entities hash alike.
        return Objects.hash(id, title, category, imageUrl, articleUrl, publishedAt, content);
    }
}
