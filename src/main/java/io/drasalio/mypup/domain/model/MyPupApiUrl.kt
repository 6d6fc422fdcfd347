/*
 * Wraps an API proxy base URL in an inline class and offers fixed debug and prod instances.
 */
package io.drasalio.mypup.domain.model

@JvmInline
value class MyPupApiUrl(
    val proxyUrl: String
) {
    companion object {
        val debug = MyPupApiUrl(proxyUrl = "https://debug-proxy.example/")
        val prod = MyPupApiUrl(proxyUrl = "https://prod-proxy.example")
    }
}
