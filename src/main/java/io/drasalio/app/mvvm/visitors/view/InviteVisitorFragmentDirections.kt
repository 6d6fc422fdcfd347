/*
 * Gives the invite screen its one argument-free navigation action, identified only by its action
 * id.
 */
package io.drasalio.app.mvvm.visitors.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class InviteVisitorFragmentDirections private constructor() {
  companion object {
    fun actionAddVisitorFragmentToHidSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_addVisitorFragment_to_hidSettingsFragment)
  }
}
