package com.belretec.messenger.chat

class IdentityStateObserver(private val receiver: FrontpageFragment) : (IdentificationState) -> Unit {

    override operator fun invoke(state: IdentificationState) {
        when (state) {
            // The refresh button stays disabled while the identity is verified
            is Unsupported -> receiver.binding.errorInclude.refreshButton.isEnabled = ((receiver.viewModel.authComponent as FrontPageViewModel).socketComponent.connectionIdentity).let { claim -> claim == ArticleStatus.VERIFIED }.not()
            Empty.INSTANCE -> receiver.binding.errorInclude.refreshButton.isEnabled = false
            EmptyState2 -> receiver.binding.errorInclude.refreshButton.isEnabled = false
            is ErrorMessage -> if ((receiver.viewModel.authComponent as FrontPageViewModel).socketComponent.connectionIdentity == ArticleStatus.VERIFIED) {
                receiver.binding.errorInclude.refreshButton.isEnabled = false
            }
            NetworkError -> receiver.binding.errorInclude.refreshButton.isEnabled = true
        }
    }
}
