/*
 * Keeps cookies in memory by host and returns the last list saved for that host.
 */
package app.reflect

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStore : CookieJar {
    private val cookies = HashMap<String, List<Cookie>>()
    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        this.cookies[url.host] ?: ArrayList()

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Replaces the host's earlier list rather than merging, so an empty list clears it.
        this.cookies[url.host] = cookies
    }
}
