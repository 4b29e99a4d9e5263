/*
 * Retrofit endpoints for the RSS feeds: the default feed, or a search feed with the category as
 * query.
 */
package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The news RSS feeds (base https://news.google.com/). */
interface NewsApi {
    @GET("rss")
    suspend fun getDefaultFeed(): Response<RssFeed>

    @GET("rss/search")
    suspend fun getCategoryFeed(@Query("q") category: String): Response<RssFeed>
}
