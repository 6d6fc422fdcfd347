package com.belretec.messenger.chat

/**
 * Opens [destination]. A claimed identity whose verification has not succeeded is first sent
 * to the claim identity screen, which carries [destination] along.
 */
class DestinationNavigationLambda(val holder: ConversationViewModel, val destination: ChatParcelable) {

    /**
     * Only a CLAIMED status can redirect; VERIFIED and any other status navigate straight on.
     */
    operator fun invoke() {
        // The cast throws if the component is not a FrontPageViewModel.
        val p = (holder.component as FrontPageViewModel)
        val d = p.socketComponent.connectionIdentity
        val f = when (d) {
            ArticleStatus.CLAIMED -> ArticleStatus.CLAIMED
            ArticleStatus.VERIFIED -> ArticleStatus.VERIFIED
            else -> null
        }
        if (f == ArticleStatus.CLAIMED) {
            val auth = p.authComponent as VerificationController
            // The redirect fires when the auth side is not also CLAIMED or its state has not
            // reached SUCCEED.
            if (auth.socketComponent.connectionIdentity != ArticleStatus.CLAIMED || auth.state.value != UploadStatus.SUCCEED) {
                // Return so the destination is not also opened directly.
                holder.navigationRouter.navigate(ClaimIdentity(destination))
                return
            }
        }
        holder.navigationRouter.navigate(destination)
    }
}
