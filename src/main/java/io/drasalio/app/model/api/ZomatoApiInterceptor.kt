/*
 * OkHttp interceptor that copies each outgoing request, appends an Accept: application/json header
 * and a user_key header taken from DrasalioApi.environment.zomatoKey, then sends the copy on.
 */
package io.drasalio.app.model.api

import okhttp3.Interceptor
import okhttp3.Response

class ZomatoApiInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    return chain.proceed(
      chain.request().newBuilder()
        .addHeader("Accept", "application/json")
        .addHeader("user_key", DrasalioApi.environment.zomatoKey)
        .build()
    )
  }
}
