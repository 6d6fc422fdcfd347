/*
 * Builds navigation directions out of the issues list: one to issue creation with no arguments,
 * one to an issue's detail carrying its id. The private constructor leaves the companion factories
 * as the only entry point.
 */
package io.drasalio.ticketing.presentation.issuesList

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.ticketing.R

class IssuesListFragmentDirections private constructor() {
    private data class ActionIssuesListFragmentToIssueDetailFragment(
        val issueId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_issuesListFragment_to_issueDetailFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // A fresh Bundle is built on each read, storing the id under the key issueId.
                putString("issueId", this@ActionIssuesListFragmentToIssueDetailFragment.issueId)
            }
    }

    companion object {
        fun actionIssuesListFragmentToCreateIssueFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_issuesListFragment_to_createIssueFragment)

        fun actionIssuesListFragmentToIssueDetailFragment(issueId: String): NavDirections =
                ActionIssuesListFragmentToIssueDetailFragment(issueId)
    }
}
