/*
 * Provides the navigation action from the user profile to chat as action-only NavDirections that
 * carry no arguments.
 */
package io.drasalio.app.controller.user

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class UserProfileFragmentDirections private constructor() {
  companion object {
    fun actionUserProfileFragmentToChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userProfileFragment_to_chatFragment)
  }
}
