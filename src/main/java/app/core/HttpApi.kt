/*
 * Retrofit endpoint that POSTs a prebuilt body to the given URL and parses the reply as
 * ApiResponse.
 */
package app.core

import app.net.ApiResponse
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface HttpApi {
    @POST
    suspend fun post(
        @Url url: String,
        @Body body: RequestBody
    ): Response<ApiResponse>
}
