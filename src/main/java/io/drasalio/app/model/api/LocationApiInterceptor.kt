package io.drasalio.app.model.api

import android.util.Base64
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LocationApiInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        // The username is fixed and the password comes from the active environment.
        val credentials = "api:" + DrasalioApi.environment.baseLocationPass
        // NO_WRAP keeps the encoded value on one line so the header stays valid.
        val authorization = "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP).trim()

        // Add Authorization Header
        builder.addHeader("Authorization", authorization)

        // Continue
        return chain.proceed(builder.build())
    }

}
