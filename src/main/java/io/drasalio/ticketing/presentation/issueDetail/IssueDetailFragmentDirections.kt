/*
 * Builds argument-free NavDirections for the two actions leaving the issue detail screen; the
 * private constructor leaves only the companion factories usable.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.ticketing.R

class IssueDetailFragmentDirections private constructor() {
  companion object {
    fun actionIssueDetailFragmentToIssueRatingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_issueDetailFragment_to_issueRatingFragment)

    /**
     * Carries no arguments, while navigateWebView uses this same action with a URL bundle.
     */
    fun actionIssueDetailFragmentToWebViewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_issueDetailFragment_to_webViewFragment)
  }
}
