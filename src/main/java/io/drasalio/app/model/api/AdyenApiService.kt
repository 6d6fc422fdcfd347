/*
 * Retrofit call that fetches the public key for a token as a raw, unparsed response body.
 */
package io.drasalio.app.model.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AdyenApiService {
    @GET("hpp/cse/{token}/json.shtml")
    fun getPublicKey(@Path("token") token: String): Call<ResponseBody>
}
