/*
 * Navigation directions for the chat screen, with a single argument-free action to the user
 * profile.
 */
package io.drasalio.app.controller.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class ChatFragmentDirections private constructor() {
    companion object {
        fun actionChatFragmentToUserProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_chatFragment_to_userProfileFragment)
    }
}
