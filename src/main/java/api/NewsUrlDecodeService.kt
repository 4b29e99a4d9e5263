package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Decodes a news redirect link to the article's address (base https://decoder.example/); 429 when busy. */
interface NewsUrlDecodeService {
    @GET("decode")
    suspend fun decodeUrl(@Query("url") url: String): Response<DecodeResponse>
}
