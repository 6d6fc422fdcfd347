/*
 * Gives a factory for the navigation action from the people list to the user profile, and that
 * action carries no arguments.
 */
package io.drasalio.app.controller.people

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class PeopleFragmentDirections private constructor() {
  companion object {
    fun actionPeopleFragmentToUserProfileFragment(): NavDirections {
      return ActionOnlyNavDirections(R.id.action_peopleFragment_to_userProfileFragment)
    }
  }
}
