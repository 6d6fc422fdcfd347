/*
 * Gives the one argument-free direction from the item detail screen to the chat screen, built as
 * an ActionOnlyNavDirections by the companion factory.
 */
package io.drasalio.app.controller.items

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class ItemDetailFragmentDirections private constructor() {
    companion object {
        fun actionItemDetailFragmentToChatFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_itemDetailFragment_to_chatFragment)
    }
}
