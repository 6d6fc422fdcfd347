/*
 * Adds authorization, building and locale headers to each outgoing request, then checks the
 * response. If the "application-context" header reports an application_version above the
 * environment's apiVersion, the code opens a force-update screen once and returns a synthetic 426
 * instead. On a 401 for a path without "/auth/", it closes the response, refreshes the token and
 * retries once.
 */
package io.drasalio.app.model.api

import android.content.Intent
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.os.Handler
import android.os.Looper
import io.drasalio.app.controller.login.ForceUpdateActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.utilities.LocaleManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class ApiInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Add Authorization Header
        DrasalioApi.authToken?.let {
            builder.addHeader("Authorization", DrasalioApi.authToken?: "")
        }

        // Add Building ID
        Building.current?.let {
            builder.addHeader("X-BuildingId", Building.current?.id ?: "")
        }

        // Add Locale
        builder.addHeader("X-Locale", LocaleManager.appLocale.getLanguage())

        // Continue
        val request = builder.build()
        val response = chain.proceed(request)

        response.header("application-context")?.let {
            try {
                // A missing key or a header that is not valid JSON throws JSONException, which is
                // caught below, and the real response then passes through unchanged.
                val json = JSONObject(it).getString("application_version")

                json?.let {
                    try {
                        val version = it.toInt()
                        val realVersion = DrasalioApi.environment.apiVersion

                        // Example: the server reports "12" and apiVersion is 11, so the caller
                        // gets the 426 instead of the server's response.
                        if (version > realVersion) {
                            // The flag stops later responses from launching the screen again, and
                            // this method never resets it.
                            if (!DrasalioApi.forceUpdateDisplayed) {
                                DrasalioApi.forceUpdateDisplayed = true
                                // The activity is started from a task posted to the main looper,
                                // because intercept runs on the thread that executes the call.
                                Handler(Looper.getMainLooper()).post {
                                    val myIntent = Intent(App.context, ForceUpdateActivity::class.java)
                                    myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    App.context.startActivity(myIntent)
                                }
                            }

                            val originalResponse = Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(426)
                                .message("Upgrade Required")
                                .body(ResponseBody.create("text/plain".toMediaTypeOrNull(), ""))
                                .build()

                            // The real response is closed so that only the substitute is handed
                            // back.
                            response.close()
                            return originalResponse
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Try refresh token
        if (response.code == 401) {
            val path = chain.request().url.encodedPath
            // Paths containing "/auth/" are never retried, so a failing refresh request cannot
            // trigger another refresh.
            val auth = !path.contains("/auth/")

            if (auth) { // Evitamos posibles loops infinitos, probamos por si un refresh debe ejecutarse
                response.close()
                // The retry reads DrasalioApi.authToken after the refresh, and sends an empty
                // Authorization header if the token is null.
                DrasalioApi.refreshToken()
                // The first response is closed before the second call is made.
                return chain.proceed(request.newBuilder().header("Authorization", DrasalioApi.authToken?: "").build())
            }
        }

        return response
    }
}
