/*
 * Provides one navigation action, with no arguments, from the new-conversation screen to the chat
 * screen, reached only through the companion.
 */
package io.drasalio.app.controller.people

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class NewConversationFragmentDirections private constructor() {
    companion object {
        fun actionNewConversationFragmentToChatFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_newConversationFragment_to_chatFragment)
    }

}
