/*
 * Navigates along the detail-to-web-view action, passing the URL and title under the keys web_url
 * and web_title.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import io.drasalio.android.ticketing.R

internal fun NavController.navigateWebView(title: String, url: String) {
    navigate(
        R.id.action_issueDetailFragment_to_webViewFragment,
        bundleOf(
            "web_url" to url,
            "web_title" to title
        )
    )
}
