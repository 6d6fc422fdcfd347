package io.drasalio.app.controller.payment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/**
 * The 3-D Secure challenge of a card payment (written from BasePaymentFragment, which shows it with
 * the issuer's URL): the issuer's page in a WebView. When the page sends the user back with the
 * challenge's answer (PaRes) and the transaction (MD), the dialog closes and hands both to
 * [paymentFragment] to finish the payment. The defaults give it the no-arg constructor the system
 * recreates it with; recreated without its payment screen, it closes at once.
 */
class ThreeDsFragment(
    private val issuerUrl: String = "",
    private val paymentFragment: BasePaymentFragment? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (paymentFragment == null) dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                completeWith(request.url)
        }
        webView.loadUrl(issuerUrl)
        return webView
    }

    private fun completeWith(url: Uri): Boolean {
        val paRes = url.getQueryParameter("PaRes") ?: return false
        val md = url.getQueryParameter("MD") ?: return false
        dismiss()
        paymentFragment!!.threeDsComplete(paRes, md)
        return true
    }
}
