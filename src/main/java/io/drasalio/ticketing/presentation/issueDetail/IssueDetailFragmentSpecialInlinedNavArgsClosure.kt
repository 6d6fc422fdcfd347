/*
 * Supplies the fragment's arguments bundle on demand, failing with IllegalStateException when the
 * fragment has no arguments.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.os.Bundle
import androidx.fragment.app.Fragment

class IssueDetailFragmentSpecialInlinedNavArgsClosure(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
