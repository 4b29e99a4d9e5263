package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The view counter (base https://counter.example/api/), keyed by the MD5 of an article url. */
interface NewsCounterService {
    @GET("get/{key}")
    suspend fun getCounter(@Path("key") key: String): Response<CounterResponse>

    @POST("increment/{key}")
    suspend fun incrementCounter(@Path("key") key: String): Response<CounterResponse>
}
