/*
 * Retrofit endpoints for top headlines on one path, narrowed by country or by category, each with
 * a language.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** NewsAPI v2 (base https://newsapi.org/v2/). */
interface NewsApiService {
    /**
     * Response keeps HTTP errors as results instead of throwing, so callers check isSuccessful.
     */
    @GET("top-headlines")
    suspend fun getTopHeadlines(@Query("language") language: String, @Query("country") country: String): Response<NewsResponse>

    @GET("top-headlines")
    suspend fun getCategoryHeadlines(@Query("language") language: String, @Query("category") category: String): Response<NewsResponse>
}
