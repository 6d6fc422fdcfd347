/*
 * Gives the visitors list screen its one argument-free navigation action, leading to the
 * add-visitor screen.
 */
package io.drasalio.app.mvvm.visitors.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class VisitorsFragmentDirections private constructor() {
  companion object {
    fun actionVisitorsFragmentToAddVisitorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_visitorsFragment_to_addVisitorFragment)
  }
}
