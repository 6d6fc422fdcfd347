/*
 * Factory for the two argument-free navigation actions that lead from the empty screen, one for
 * each action id in the navigation graph.
 */
package io.drasalio.app.mvvm.access.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
class EmptyFragmentDirections private constructor() {
  companion object {
    fun actionEmptyFragmentToSaltoAccessSystemFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emptyFragment_to_saltoAccessSystemFragment)

    fun actionEmptyFragmentToHidSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emptyFragment_to_hidSettingsFragment)
  }
}
