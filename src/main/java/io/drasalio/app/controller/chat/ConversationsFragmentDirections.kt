/*
 * Supplies NavDirections for the three navigation actions that leave the conversations screen, and
 * none of them carries arguments. The private constructor means the class is used only through its
 * companion functions.
 */
package io.drasalio.app.controller.chat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class ConversationsFragmentDirections private constructor() {
  companion object {
    fun actionConversationsFragmentToBuildingProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conversationsFragment_to_buildingProfileFragment)

    /**
     * ConversationsFragment passes its arguments through a bundle and does not use this direction.
     */
    fun actionConversationsFragmentToChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conversationsFragment_to_chatFragment)

    fun actionConversationsFragmentToNewConversationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_conversationsFragment_to_newConversationFragment)
  }
}
