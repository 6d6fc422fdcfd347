package io.drasalio.app.model.api

import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import okhttp3.Interceptor
import okhttp3.Response

class SaltoApiInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()

    // The header value comes from SaltoAccessProcessor.token and is added
    // only when that token is set.
    val token = SaltoAccessProcessor.token
    if (token != null) {
      builder.addHeader("Authorization", "Bearer $token")
    }

    return chain.proceed(builder.build())
  }
}
