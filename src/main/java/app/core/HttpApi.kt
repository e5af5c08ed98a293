package app.core

import app.net.ApiResponse
import ob.y_2
import xa.c0_2

interface HttpApi {
    @qb.o
    suspend fun post(
        @qb.y_2 url: String,
        @qb.a_2 body: c0_2
    ): y_2<ApiResponse>
}
