/*
 * Provides a typed navigation action from the membership card detail screen to the scanner,
 * carrying only the action id and no arguments.
 */
package io.drasalio.app.controller.user

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class MembershipCardDetailFragmentDirections private constructor() {
    companion object {
        fun actionMembershipCardDetailFragmentToMembershipCardScannerFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_membershipCardDetailFragment_to_membershipCardScannerFragment)
    }
}
