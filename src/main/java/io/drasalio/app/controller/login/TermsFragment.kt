/*
 * Shows the terms or the privacy text in a WebView and asks the user to accept or reject it.
 * Arguments read in onCreate pick the type and preview mode, and onViewCreated uses them to set up
 * the buttons, install a web client and load the page. Accepting the terms opens this fragment
 * again for privacy, and accepting privacy reports the acceptance to the server, then finishes the
 * activity. A failed main page load or an SSL error blanks the page and offers a retry or a
 * logout, while rejecting leads to logout.
 */
package io.drasalio.app.controller.login

import android.graphics.Bitmap
import android.graphics.Paint
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.LocaleManager
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

import java.util.Date

class TermsFragment : NoLogoFragment() {
    /**
     * The type picks the accept button text, the action bar title and the URL path; it travels in
     * the arguments as its name and is read back with valueOf.
     */
    enum class TermsType {
        TERMS, PRIVACY
    }

    /**
     * Stays TERMS when the arguments carry no type.
     */
    private var termsType = TermsType.TERMS
    /**
     * Preview hides the accept and reject buttons, keeps default back handling and shows the home
     * icon in the action bar.
     */
    private var preview = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both defaults stay, and valueOf throws IllegalArgumentException on a
        // name that is not a TermsType constant.
        arguments?.let { bundle ->
            bundle.getString(ARG_TERMS_TYPE)?.let {
                termsType = TermsType.valueOf(it)
            }
            // getBoolean yields false when the key is absent, so preview is off by default.
            preview = bundle.getBoolean(ARG_PREVIEW)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (termsType) {
            TermsType.TERMS -> view.findViewById<MaterialButton>(R.id.button_accept)
                .setText(R.string.button_terms_accept)
            else -> view.findViewById<MaterialButton>(R.id.button_accept)
                .setText(R.string.button_privacy_accept)
        }

        // In preview the user can only read, so no click or back handling is installed.
        if (preview) {
            view.findViewById<LinearLayout>(R.id.buttons).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
            view.findViewById<View>(R.id.button_accept).clickWithDebounce { acceptTerms() }
            view.findViewById<MaterialButton>(R.id.button_reject).apply {
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            view.findViewById<View>(R.id.button_reject).clickWithDebounce { rejectTerms() }
            // The callback is bound to this fragment's lifecycle, and back finishes the whole
            // activity instead of popping the navigation stack, so the acceptance step cannot be
            // skipped.
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                requireActivity().finish()
            }
        }

        // The same path serves the first load and the retry button of the network error dialog.
        val path = when (termsType) {
            TermsType.TERMS -> "terms"
            else -> "privacy"
        }

        view.findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        // The dialog is kept hidden here and shown by the web client while a page loads
        val wrapper = (activity as BaseActivity).showProgressDialog()
        wrapper.dismiss()

        // With caching off, each open fetches the current text from the server.
        view.findViewById<WebView>(R.id.web_view).settings.setAppCacheEnabled(false)
        view.findViewById<WebView>(R.id.web_view).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        view.findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                wrapper.show()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                wrapper.dismiss()
            }

            // Both overloads reload the link in this WebView with the app-mode header, so followed
            // pages also carry it; returning true stops the WebView's own load of the URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) {
                    return false
                }

                requireView().findViewById<WebView>(R.id.web_view)
                    .loadUrl(url, mapOf(Pair("app-mode", "true")))
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL returns false and lets the WebView load by itself.
                if (request != null) {
                    if (request.url != null && request.url.toString() != null) {
                        requireView().findViewById<WebView>(R.id.web_view)
                            .loadUrl(request.url.toString(), mapOf(Pair("app-mode", "true")))
                        return true
                    }
                }
                return false
            }

            // These errors are only logged, with no dialog, unlike the HTTP and SSL cases.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                FirebaseCrashlytics.getInstance().log(error?.description.toString())
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // Only a failed main page blanks the view and opens the dialog; failing images or
                // scripts are just logged.
                if (request?.isForMainFrame == true) {
                    loadEmptyWebView()
                    openNetworkErrorDialog(path)
                }
                val body = errorResponse?.reasonPhrase
                FirebaseCrashlytics.getInstance()
                    .log("Terms: HTTP error code: ${errorResponse?.statusCode},$body")
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default handling cancels the load, so every SSL error ends in the blank page
                // and the retry dialog.
                super.onReceivedSslError(view, handler, error)
                loadEmptyWebView()
                openNetworkErrorDialog(path)
                FirebaseCrashlytics.getInstance().log("Terms: SSL error")
            }
        }

        // The client is set before this load, so the progress dialog also shows for the first
        // page.
        loadUrl(path)
        val myWebView = view.findViewById<WebView>(R.id.web_view)
        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are allowed only for this WebView.
        cookieManager.setAcceptThirdPartyCookies(myWebView, true)

    }

    /**
     * Replaces the failed page so its error content does not stay visible behind the dialog.
     */
    internal fun loadEmptyWebView() {
        requireView().findViewById<WebView>(R.id.web_view)
            .loadData("", "text/html; charset=UTF-8", null)
    }

    /**
     * The path is combined with the app locale's language code, so privacy with language de gives
     * the query privacy?lang=de, and the app-mode header is sent.
     */
    private fun loadUrl(path: String) {
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(
            "https://app-web.example/$path?lang=" + LocaleManager.appLocale.language,
            mapOf(Pair("app-mode", "true"))
        )
    }

    /**
     * Runs on each resume, so the title follows the type; supportActionBar!! throws if the
     * activity has no action bar.
     */
    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.TERMS, null)
        (activity as AppCompatActivity).supportActionBar!!.apply {
            setTitle(
                when (termsType) {
                    TermsType.TERMS -> R.string.title_terms
                    else -> R.string.title_privacy
                }
            )
            setDisplayShowHomeEnabled(preview)
        }
    }

    /**
     * The WebView is destroyed before super, while the view can still be found.
     */
    override fun onDestroyView() {
        view?.findViewById<WebView>(R.id.web_view)?.destroy()
        super.onDestroyView()
    }

    /**
     * Acceptance takes two steps: TERMS opens a new instance for PRIVACY through the self action,
     * and only PRIVACY reaches the server; preview is not passed and so is false there.
     */
    private fun acceptTerms() {
        when (termsType) {
            TermsType.TERMS -> {
                val bundle = bundleOf(ARG_TERMS_TYPE to TermsType.PRIVACY.name)
                findNavController().navigate(
                    R.id.action_termsFragment_self,
                    bundle,
                    navOptions
                )
            }

            else -> {
                didAcceptTerms()
            }
        }
    }

    private fun rejectTerms() {
        openLogoutDialog()
    }

    /**
     * The dialog cannot be cancelled, so the user must either reload the same path or log out.
     */
    internal fun openNetworkErrorDialog(path: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.error_server_error)
            .setNegativeButton(R.string.button_logout) { _, _ ->
                logout()
            }
            .setPositiveButton(R.string.button_try_again) { _, _ ->
                loadUrl(path)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * The only button logs out; the dialog keeps the default cancelable setting, so closing it by
     * back or an outside tap leaves the user on the page.
     */
    private fun openLogoutDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.text_terms_rejected)
            .setNegativeButton(R.string.button_dismiss) { _, _ ->
                logout()
            }
            .show()
    }

    /**
     * The API logout comes first, then the activity is finished.
     */
    private fun logout() {
        DrasalioApi.logout()
        goToLoadingActivity()
    }

    /**
     * Only the hosting activity is finished; where the user lands depends on the activity stack.
     */
    internal fun goToLoadingActivity() {
        activity?.finish()
    }

    private fun didAcceptTerms() {
        // Read before the request, so sign-up tracking happens only for a user with no earlier
        // acceptance date.
        val previouslyAccepted = User.current?.termsAcceptedDate != null
        val wrapper = (getActivity() as BaseActivity).showProgressDialog()
        DrasalioApi.service.acceptTerms().process<Unit> { response, e ->
            if (!previouslyAccepted) {
                val cachedUser = User.current
                // A cached user with a facebookId counts as a facebook sign-up; any other, or no
                // cached user, counts as email.
                val method = if (cachedUser?.facebookId != null) {
                    "facebook"
                } else {
                    "email"
                }
                Analytics.track(
                    AnalyticsEvent.SIGN_UP,
                    AnalyticsData().method(method)
                )

                val bundle = Bundle().apply {
                    putString("method", method)
                }
                // The same sign-up method goes both to the app's Analytics and to Firebase as a
                // sign_up event.
                FirebaseAnalytics.getInstance(requireActivity())
                    .logEvent("sign_up", bundle)
            }

            wrapper.dismiss()
            // On error the alert shows and the user stays on the page to try again.
            if (e != null) {
                Utilities.displayAlert(requireContext(), e)
            } else {
                // Backdated by one second so the local date is not later than the server's
                User.current?.termsAcceptedDate = Date(Date().time - 1000)
                goToLoadingActivity()
            }
        }
    }

    companion object {
        /**
         * These keys link newInstance, onCreate and the bundle built in acceptTerms.
         */
        const val ARG_TERMS_TYPE = "terms_type"
        const val ARG_PREVIEW = "preview"

        @JvmStatic
        fun newInstance(termsType: TermsType, preview: Boolean) =
            TermsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TERMS_TYPE, termsType.name)
                    putBoolean(ARG_PREVIEW, preview)
                }
            }
    }
}
