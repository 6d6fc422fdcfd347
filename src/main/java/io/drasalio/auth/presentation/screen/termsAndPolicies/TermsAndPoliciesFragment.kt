/*
 * Shows the terms of use or the privacy policy in a WebView, picking the document, title and
 * analytics type from the showPolicy navigation argument. onViewCreated turns on JavaScript and
 * installs a client that reloads followed links in the same WebView with HEADERS, then one setup
 * method sets the title and loads the chosen link. A back callback added in onAttach steps back
 * through WebView history before leaving the screen.
 */
package io.drasalio.auth.presentation.screen.termsAndPolicies

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.drasalio.android.auth.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.whitelabel.R as WhitelabelR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.AnalyticsParam
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ViewsFragment

class TermsAndPoliciesFragment : ViewsFragment() {

    override val layout: Int = R.layout.fragment_terms_and_policies
    private val args: TermsAndPoliciesFragmentArgs by navArgs()

    override fun provideAnalytics(): AnalyticsData {
        // The screen is always TERMS; only the type param tells the two documents apart, e.g.
        // showPolicy = true sends type "privacy".
        val type = if (args.showPolicy) "privacy" else "terms"
        return AnalyticsData(
            ScreenAnalytics.TERMS,
            listOf(AnalyticsParam.TYPE to type)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.webView)?.apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                // Keeps every navigation inside this WebView and sends the app-mode header along
                override fun shouldOverrideUrlLoading(
                    view: WebView?, request: WebResourceRequest?
                ) = true.also {
                    // Returning true cancels the WebView's own load, so this explicit loadUrl is
                    // what opens the link with HEADERS; a null request loads nothing.
                    request?.let { this@apply.loadUrl(it.url.toString(), HEADERS) }
                }
            }
        }
        // The same flag drives provideAnalytics and the back handler's title, so all three stay in
        // step.
        if (args.showPolicy) setupForPrivacyPolicy(view) else setupForTermsOfUse(view)
    }

    private fun setupForTermsOfUse(view: View) {
        topBar.setTitle(getString(CoreR.string.title_terms))
        view.findViewById<WebView>(R.id.webView)?.apply {
            loadUrl(getString(WhitelabelR.string.link_terms_of_use), HEADERS)
        }
    }

    private fun setupForPrivacyPolicy(view: View) {
        topBar.setTitle(getString(CoreR.string.title_privacy))
        view.findViewById<WebView>(R.id.webView)?.apply {
            loadUrl(getString(WhitelabelR.string.link_privacy_policy), HEADERS)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to this fragment's lifecycle, so the callback goes away with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With no view or WebView, the press is still consumed and nothing happens.
                    view?.findViewById<WebView>(R.id.webView)?.apply {
                        if (canGoBack()) {
                            // The title is reset to the title of the document that was opened.
                            topBar.setTitle(
                                getString(
                                    if (args.showPolicy) CoreR.string.title_privacy
                                    else CoreR.string.title_terms
                                )
                            )
                            goBack()
                        } else findNavController().popBackStack()
                    }
                }
            }
        )
    }

}

/**
 * File-private and passed to every loadUrl here, so each page request from this screen carries
 * app-mode set to true.
 */
private val HEADERS = mapOf("app-mode" to "true")
