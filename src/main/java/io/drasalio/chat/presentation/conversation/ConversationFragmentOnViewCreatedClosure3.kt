/*
 * Zero-argument callback that opens the given fragment's options dialog each time it is invoked.
 */
package io.drasalio.chat.presentation.conversation

internal class ConversationFragmentOnViewCreatedClosure3(
    private val fragment: ConversationFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.openOptionsDialog()
    }
}
