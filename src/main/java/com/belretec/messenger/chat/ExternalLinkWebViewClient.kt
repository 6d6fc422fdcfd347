package com.belretec.messenger.chat

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The article body's web view client: a tapped web link opens outside the app, and no page loads in
 * the article's web view; the article shows once its page does. Written from its caller, as no file
 * declares it (the Elevio dialog's is `WebNavigationClient`).
 */
class ExternalLinkWebViewClient(private val fragment: ArticleDetailsDialogFragment) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        fragment.setLoadingState(loading = false, refreshError = false)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                Logger.log("Failed to open WebView url", throwable = e)
            }
        }
        return true
    }
}
