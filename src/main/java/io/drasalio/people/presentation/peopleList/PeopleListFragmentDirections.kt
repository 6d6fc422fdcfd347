/*
 * Builds argument-free NavDirections for the people list's two navigation actions, each wrapping
 * one resource action id.
 */
package io.drasalio.people.presentation.peopleList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.people.R

/**
 * The private constructor prevents instances, so callers reach only the companion functions.
 */
class PeopleListFragmentDirections private constructor() {
    companion object {
        fun toSelectionFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.toSelectionFragment)
        }

        fun toPersonFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.toPersonFragment)
        }
    }
}
