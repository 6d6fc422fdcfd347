/*
 * WebView client for the article feedback dialog. Each URL-loading callback, for both the string
 * and the request overload, passes through openIfWebLink. When a page becomes visible, the client
 * ends the loading state and shows or hides the feedback section.
 */
package com.belretec.messenger.chat

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebNavigationClient(val fragment: ArticleFeedbackDialog, val navigator: ArticleCommentInput) : WebViewClient() {

    /**
     * Opens http(s) links in an external app. Every navigation is consumed,
     * so the WebView itself never follows a link.
     */
    fun openIfWebLink(uri: Uri): Boolean {
        // The check runs on the string form and is case-sensitive. A "mailto:" link, for example,
        // matches neither prefix, so nothing is launched, yet the navigation is still consumed.
        val prefix = listOf("https://", "http://").firstOrNull { uri.toString().startsWith(it) }
        prefix?.apply {
            try {
                // If starting the activity fails, for example when no app can handle the link, the
                // exception is logged and the method still returns true.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                Logger.log("Failed to open WebView url", throwable = e)
            }
        }
        return true
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        // Once page content is committed for display, the loading and error indicators are turned
        // off.
        fragment.animateContent(loading = false, error = false)
        // The fragment's binding must be non-null at this point. The feedback section follows the
        // navigator's feedbackEnabled flag.
        fragment.binding!!.feedbackInclude.root.setVisible(navigator.feedbackEnabled)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return openIfWebLink(uri)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return openIfWebLink(request.url)
    }
}
