/*
 * Adds a NavController extension that follows the Flexipass-to-web-view navigation action, passing
 * the page title and URL as arguments.
 */
package io.drasalio.acs.presentation.flexipass

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import io.drasalio.android.acs.R

internal fun NavController.navigateWebView(title: String, url: String) {
	// Arguments go in a plain Bundle, so whatever reads them must use these exact "web_url" and
	// "web_title" keys.
	navigate(
		resId = R.id.action_fragmentFlexipass_to_fragmentWebview,
		args = bundleOf(
			"web_url" to url,
			"web_title" to title
		)
	)
}
