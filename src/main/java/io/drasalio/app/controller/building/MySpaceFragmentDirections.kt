/*
 * Supplies navigation directions for actions leaving the my-space screen. Each factory wraps one
 * action id in an ActionOnlyNavDirections, which carries no arguments.
 */
package io.drasalio.app.controller.building

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class MySpaceFragmentDirections private constructor() {
    companion object {
        /**
         * Each call builds a new directions object whose arguments bundle is empty.
         */
        fun actionMySpaceFragmentToImportantContactsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mySpaceFragment_to_importantContactsFragment
        )

        fun actionMySpaceFragmentToTenantsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mySpaceFragment_to_tenantsFragment
        )

        fun actionMySpaceFragmentToHidAccessSystemFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_mySpaceFragment_to_hidAccessSystemFragment
            )

        fun actionMySpaceFragmentToSaltoAccessSystemFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_mySpaceFragment_to_saltoAccessSystemFragment
            )

        /**
         * The action id capitalizes Visitors, unlike the other ids, and must match that resource
         * name exactly.
         */
        fun actionMySpaceFragmentToVisitorsFragment(): NavDirections = ActionOnlyNavDirections(
            R.id.action_mySpaceFragment_to_VisitorsFragment
        )

    }
}
