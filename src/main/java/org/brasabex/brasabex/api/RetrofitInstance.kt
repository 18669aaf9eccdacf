package org.brasabex.brasabex.api

import okhttp3.OkHttpClient

import org.brasabex.brasabex.BuildConfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app. API and api name the same ApiService instance.
 */
object RetrofitInstance {

    private val client = OkHttpClient.Builder()
        .addInterceptor(MyInterceptor())
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.API_BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val API: ApiService = retrofit.create(ApiService::class.java)

    val api: ApiService
        get() = API
}
