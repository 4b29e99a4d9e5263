package listeners;

import android.view.View;

import app.counter.NewsAdapter;
import entity.ArticleEntity;

/** A tap on a list row (kind 1) opens its article in the panel. */
public final class ArticleClickListener implements View.OnClickListener {
    private final NewsAdapter adapter;
    private final int kind;
    private final ArticleEntity article;

    public ArticleClickListener(NewsAdapter adapter, int kind, ArticleEntity article) {
        this.adapter = adapter;
        this.kind = kind;
        this.article = article;
    }

    @Override
    public void onClick(View view) {
        adapter.showArticle(article);
    }
}
