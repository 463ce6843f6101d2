package com.example.dawnweibo

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit [ApiService] for the posts server. The base URL is the system property
 * [BASE_URL_PROPERTY], read at each use, so a start or a test can point the app elsewhere; it
 * defaults to the posts server of stubs/ on this machine.
 */
object NetworkClient {
    const val BASE_URL_PROPERTY = "dawnweibo.baseUrl"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    private var service: Pair<String, ApiService>? = null

    val postsService: ApiService
        @Synchronized get() {
            val baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)
            service?.let { (url, api) -> if (url == baseUrl) return api }
            val api = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
            service = baseUrl to api
            return api
        }
}
