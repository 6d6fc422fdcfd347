/*
 * Returns the captured Fragment on each call, so it fits where a ViewModelStoreOwner producer is
 * expected.
 */
package io.drasalio.chat.presentation.conversation

import androidx.fragment.app.Fragment

class ConversationFragmentSpecialInlinedViewModelDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
