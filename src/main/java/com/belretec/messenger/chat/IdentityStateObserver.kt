/*
 * Maps each UiState2 to the enabled state of the fragment's refresh button. Unsupported and Error
 * also depend on the view model's connection identity, and a state matching no branch leaves the
 * button unchanged.
 */
package com.belretec.messenger.chat

class IdentityStateObserver(private val receiver: FrontpageFragment) : (UiState2) -> Unit {

    override operator fun invoke(state: UiState2) {
        when (state) {
            // The refresh button stays disabled while the identity is verified
            is Unsupported -> receiver.binding.refreshLayout.button.isEnabled = (receiver.viewModel.onLineStatusComponent.connectionIdentity).let { claim -> claim == ArticleStatus.VERIFIED }.not()
            Empty.INSTANCE -> receiver.binding.refreshLayout.button.isEnabled = false
            EmptyState2.instance -> receiver.binding.refreshLayout.button.isEnabled = false
            is Error -> if (receiver.viewModel.onLineStatusComponent.connectionIdentity == ArticleStatus.VERIFIED) {
                // Only reached when the identity is verified. An Error with any other identity
                // leaves the button as it was.
                receiver.binding.refreshLayout.button.isEnabled = false
            }
            LoadingState.instance -> receiver.binding.refreshLayout.button.isEnabled = true
        }
    }
}
