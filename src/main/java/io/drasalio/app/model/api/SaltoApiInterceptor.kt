package io.drasalio.app.model.api

import io.drasalio.app.controller.user.integrations.oauth2.SaltoAccessProcessor
import okhttp3.Interceptor
import okhttp3.Response

class SaltoApiInterceptor : Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    val builder = request.newBuilder()

    // The check reads DrasalioApi.authToken, but the header value comes from
    // SaltoAccessProcessor.token; a null Salto token would be sent as the text "Bearer null".
    if (DrasalioApi.authToken != null) {
      builder.addHeader("Authorization", "Bearer ${SaltoAccessProcessor.token}")
    }

    return chain.proceed(builder.build())
  }
}
