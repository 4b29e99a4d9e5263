/*
 * Runs one of three fixed reads on the articles table through a prepared statement, chosen by
 * kind. It returns an Integer count, a single ArticleEntity or null, or a list. readArticles turns
 * SELECT * rows into entities and is also used by SelectorPredicate.
 */
package queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import entity.ArticleEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A query on the articles table, run on a connection: kind 1 the article with id [arg] (or null),
 * kind 2 the number of articles of category [arg], kind 3 the articles of category [arg] with empty content.
 */
public final class ArticleQuery implements Function1<SQLiteConnection, Object> {
    private final String arg;
    private final int kind;

    public ArticleQuery(String arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        String sql;
        if (kind == 1) {
            sql = "SELECT * FROM articles WHERE id = ?";
        } else if (kind == 2) {
            sql = "SELECT COUNT(*) FROM articles WHERE category = ?";
        } else {
            sql = "SELECT * FROM articles WHERE category = ? AND (content IS NULL OR content = '')";
        }
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // All three statements take one parameter, so the same bind serves each kind.
            statement.bindText(1, arg);
            if (kind == 2) {
                // COUNT(*) yields one row; the 0 fallback covers a step that returns no row.
                return statement.step() ? statement.getInt(0) : 0;
            }
            List<ArticleEntity> articles = readArticles(statement);
            if (kind == 1) {
                return articles.isEmpty() ? null : articles.get(0);
            }
            return articles;
        } finally {
            // Closed in finally, so the statement is released even when binding or stepping
            // throws.
            statement.close();
        }
    }

    /** Reads every row of a SELECT * on the articles table. */
    public static List<ArticleEntity> readArticles(SQLiteStatement statement) {
        // Columns are looked up by name, so the column order of SELECT * does not matter to the
        // reader.
        List<String> columns = statement.getColumnNames();
        int id = columns.indexOf("id"), title = columns.indexOf("title"), category = columns.indexOf("category"),
                imageUrl = columns.indexOf("imageUrl"), articleUrl = columns.indexOf("articleUrl"),
                publishedAt = columns.indexOf("publishedAt"), content = columns.indexOf("content");
        List<ArticleEntity> articles = new ArrayList<>();
        while (statement.step()) {
            // id is read without a null check; every other text column, and publishedAt, becomes
            // null when the stored value is NULL.
            articles.add(new ArticleEntity(statement.getText(id), text(statement, title), text(statement, category),
                    text(statement, imageUrl), text(statement, articleUrl),
                    statement.isNull(publishedAt) ? null : statement.getLong(publishedAt), text(statement, content)));
        }
        return articles;
    }

    private static String text(SQLiteStatement statement, int column) {
        return statement.isNull(column) ? null : statement.getText(column);
    }
}
