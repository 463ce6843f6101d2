/*
 * Retrofit interface declaring one suspending GET on api/posts, sending filter and paging values
 * as query parameters.
 */
package com.example.dawnweibo

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("api/posts")
    suspend fun getPosts(
        @Query("filterType") filterType: String,
        @Query("filterSlug") filterSlug: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): PostsResponse
}
