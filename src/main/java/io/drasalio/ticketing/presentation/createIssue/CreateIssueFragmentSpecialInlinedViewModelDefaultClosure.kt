/*
 * Returns the captured fragment on every call, acting as a no-argument fragment producer.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.fragment.app.Fragment

class CreateIssueFragmentSpecialInlinedViewModelDefaultClosure(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
