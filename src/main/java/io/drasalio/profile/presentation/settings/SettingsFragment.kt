/*
 * Hosts the settings screen in a fragment and turns each SettingsScreen callback into a navigation
 * step. FAQ, imprint, terms and privacy open a web page through navigateWebView, with a title from
 * string resources. Password change and MFA follow fixed navigation actions. Logout and errors
 * both end in navigateToWelcomeScreen, which hands the auth flow to the hosting activity.
 */
package io.drasalio.profile.presentation.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import io.drasalio.android.profile.R
import io.drasalio.android.core.R as CoreR
import io.drasalio.android.navigation.R as NavigationR
import io.drasalio.android.whitelabel.R as WhitelabelR
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.navigation.Navigable
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.style.SpacePadding

class SettingsFragment : ComposeFragment() {

    /**
     * Resolved on first access, which happens inside click callbacks; the FAQ and imprint lambdas
     * call findNavController directly instead.
     */
    private val navController by lazy { findNavController() }

    override fun provideAnalytics(): AnalyticsData =
        AnalyticsData(ScreenAnalytics.SETTINGS)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_settings), true)
    }

    @Composable
    override fun FragmentContent() {
        // The Scaffold padding is applied after the vertical medium padding, so content clears
        // both. onError shows the message as a short toast and then leaves for the auth flow, the
        // same exit as logout.
        Scaffold { padding ->
            SettingsScreen(
                onFAQ = { url -> findNavController().navigateWebView(getString(R.string.label_settings_faq), url) },
                onImprint = { url -> findNavController().navigateWebView(getString(R.string.label_settings_imprint), url) },
                onTermsOfUse = {
                    navController.navigateWebView(
                        resources.getString(CoreR.string.title_terms),
                        resources.getString(WhitelabelR.string.link_terms_of_use),
                    )
                },
                onPrivacyPolicy = {
                    navController.navigateWebView(
                        getString(CoreR.string.title_privacy),
                        getString(WhitelabelR.string.link_privacy_policy),
                    )
                },
                onChangePassword = { navController.navigate(R.id.action_fragmentSettings_to_fragmentChangePassword) },
                onMFA = { navController.navigate(R.id.action_settings_to_mfa) },
                onLoggedOut = this@SettingsFragment::navigateToWelcomeScreen,
                onError = {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                    navigateToWelcomeScreen()
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = SpacePadding.Medium)
                    .padding(padding),
            )
        }
    }

    /**
     * Does nothing when the activity is absent or does not implement Navigable. The options ask to
     * pop nav_main, inclusive, so the main graph leaves the back stack.
     */
    private fun navigateToWelcomeScreen() {
        (activity as? Navigable)?.navigate(
            NavigationFlow.AuthFlow(
                navOptions = NavOptions.Builder()
                    .setPopUpTo(NavigationR.id.nav_main, true)
                    .build(),
            ),
        )
    }
}

/**
 * Every web page uses the one webview action, with the URL and title passed under the keys web_url
 * and web_title.
 */
private fun NavController.navigateWebView(title: String, url: String) {
    navigate(
        resId = R.id.action_settings_to_webview,
        args = bundleOf(
            "web_url" to url,
            "web_title" to title,
        ),
    )
}
