/*
 * Delegates one article to newsFetcher.populateAndSaveArticle, using the given repository.
 */
package app.access

import app.core.ActionDispatcher
import app.core.NewsFetcher
import entity.ArticleEntity

internal suspend fun updateArticleJob(newsFetcher: NewsFetcher, article: ArticleEntity, repository: ActionDispatcher) {
  newsFetcher.populateAndSaveArticle(article, repository)
}
