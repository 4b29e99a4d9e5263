/*
 * Writes a list of articles through one prepared INSERT OR REPLACE statement, reused for each
 * item, and returns Unit; an empty list writes nothing.
 */
package writes;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import db.NewsDaoImpl;
import entity.ArticleEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 2: inserts the articles, replacing stored ones with the same id. */
public final class WriteAction implements Function1<SQLiteConnection, Object> {
    private final List<ArticleEntity> items;

    public WriteAction(NewsDaoImpl dao, int kind, List<ArticleEntity> items) {
        this.items = items;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO articles "
                + "(id, title, category, imageUrl, articleUrl, publishedAt, content) VALUES (?, ?, ?, ?, ?, ?, ?)");
        try {
            // If the list holds the same id twice, the later entry is the one left stored.
            for (ArticleEntity item : items) {
                statement.bindText(1, item.id);
                bind(statement, 2, item.title);
                bind(statement, 3, item.category);
                bind(statement, 4, item.imageUrl);
                bind(statement, 5, item.articleUrl);
                // publishedAt is a nullable Long, so a missing date is stored as NULL instead of
                // being unboxed.
                if (item.publishedAt == null) statement.bindNull(6); else statement.bindLong(6, item.publishedAt);
                bind(statement, 7, item.content);
                statement.step();
                // The reset after each step lets the statement run again; every parameter is
                // rebound on each pass, so no value carries over from the previous article.
                statement.reset();
            }
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }

    private static void bind(SQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindText(index, value);
    }
}
