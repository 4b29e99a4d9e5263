/*
 * Runs NewsFetcher.tryPopulateEmptyArticle for one article, passing its fetcher and repository
 * unchanged.
 */
package app.access

import app.core.ActionDispatcher
import app.core.NewsFetcher
import entity.ArticleEntity

internal suspend fun saveArticleJob(newsFetcher: NewsFetcher, article: ArticleEntity, repository: ActionDispatcher) {
  NewsFetcher.tryPopulateEmptyArticle(newsFetcher, article, repository)
}
