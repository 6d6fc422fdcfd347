/*
 * Shows a web page whose URL and optional title come from the fragment arguments. onViewCreated
 * loads the URL with JavaScript and DOM storage on, sets the title if present and always shows the
 * back button, while analytics report the same URL as the item id.
 */
package io.drasalio.core.presentation.web

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.FragmentWebviewBinding
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.CoreBindableFragment

/**
 * Shows the web page given by [KEY_WEB_URL] in a WebView, with the optional
 * top bar title given by [KEY_WEB_TITLE].
 * Inherits from [CoreBindableFragment] for ViewBinding support.
 */
class WebViewFragment : CoreBindableFragment<FragmentWebviewBinding>() {

    override val layout: Int get() = R.layout.fragment_webview

    /**
     * The item id is null when no URL argument is set.
     */
    override fun provideAnalytics(): AnalyticsData = AnalyticsData(
        ScreenAnalytics.EMBEDDED_WEB,
        listOf(AnalyticsParam.ITEM_ID to (arguments?.getString(KEY_WEB_URL)))
    )

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a URL nothing loads and the WebView stays empty, while the title and back button
        // are still set.
        arguments?.getString(KEY_WEB_URL)?.let { url ->
            loadWebView(url)
        }

        arguments?.getString(KEY_WEB_TITLE)?.let { title ->
            topBar.setTitle(title)
        }

        topBar.showBackButton()
    }

    private fun loadWebView(url: String) {
        binding.webView.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // This first load sends no extra headers; only later navigations, routed through the
            // client below, carry the app-mode header.
            loadUrl(url)

            // Keeps navigation inside this WebView and marks each request with the app-mode header.
            webViewClient = object : WebViewClient() {
                @Override
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                    request?.let {
                        this@run.loadUrl(it.url.toString(), mapOf("app-mode" to "true"))
                    }
                    // Returning true stops the WebView from loading the request itself, so a
                    // navigation happens only through the reload above, and a null request loads
                    // nothing.
                    return true
                }
            }
        }
    }

    companion object {
        const val KEY_WEB_URL = "web_url"
        const val KEY_WEB_TITLE = "web_title"
    }
}
