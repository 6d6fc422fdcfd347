/*
 * Returns the fragment it was built with, for use where a Fragment producer is expected.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.fragment.app.Fragment

class ConversationListFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
