/*
 * Reads at most one article for a reminder through a LIMIT 1 query and the shared row reader. Kind
 * 7 leaves out ids present in viewed_items, and any other kind takes the newest overall. The
 * result is null when no row matches.
 */
package selectors;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import entity.ArticleEntity;
import kotlin.jvm.functions.Function1;
import queries.ArticleQuery;

/** Picks an article to remind the reader of: kind 7 the newest one not opened yet, kind 8 the newest one. */
public final class SelectorPredicate implements Function1<SQLiteConnection, Object> {
    private final int kind;

    public SelectorPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // SQLite sorts NULL publishedAt last under DESC, so an undated article is picked only when
        // no dated one qualifies.
        SQLiteStatement statement = connection.prepare(kind == 7
                ? "SELECT * FROM articles WHERE id NOT IN (SELECT id FROM viewed_items) ORDER BY publishedAt DESC LIMIT 1"
                : "SELECT * FROM articles ORDER BY publishedAt DESC LIMIT 1");
        try {
            List<ArticleEntity> articles = ArticleQuery.readArticles(statement);
            return articles.isEmpty() ? null : articles.get(0);
        } finally {
            statement.close();
        }
    }
}
