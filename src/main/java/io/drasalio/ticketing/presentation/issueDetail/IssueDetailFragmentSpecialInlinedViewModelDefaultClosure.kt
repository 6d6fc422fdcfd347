/*
 * Returns the captured fragment itself each time it is invoked.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.fragment.app.Fragment

class IssueDetailFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
