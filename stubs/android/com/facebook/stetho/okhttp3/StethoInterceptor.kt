// Stand-in for Stetho's OkHttp interceptor (a bridge that shows the app's network traffic in a
// desktop browser's developer tools; there is no such host here): it passes each request on.
package com.facebook.stetho.okhttp3

import okhttp3.Interceptor
import okhttp3.Response

class StethoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
