/*
 * Single Retrofit GET to dailymenu, with res_id as its only query parameter and the raw body
 * returned.
 */
package io.drasalio.app.model.api

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ZomatoApiService {
    @GET("dailymenu")
    fun dailyMenu(@Query("res_id") resId: String): Call<ResponseBody>
}
