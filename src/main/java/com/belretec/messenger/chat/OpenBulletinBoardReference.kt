package com.belretec.messenger.chat

import kotlin.jvm.internal.FunctionReferenceImpl

class OpenBulletinBoardReference(receiver: FrontpageFragment) :
    FunctionReferenceImpl(
        1,
        receiver,
        FrontpageFragment::class.java,
        "openBulletinBoardContent",
        "openBulletinBoardContent(Lcom/belretec/conversation/domain/entity/BulletinBoard\$BoardItems;)V",
        0
    ),
    Function1<BulletinBoard.BoardItems, Unit> {
    override fun invoke(p1: BulletinBoard.BoardItems) {
        val router = (receiver as FrontpageFragment).router
        val title = p1.title
        val content = p1.content
        val dispatcher = router.navigationDispatcher
        val destination = BulletinBoardContentDestination(title, content)
        val navigator = dispatcher.navigator
        // Navigates at once when a navigator is attached; otherwise the destination is queued.
        if (navigator != null) {
            navigator.navigate(destination)
        } else {
            // Kept until a navigator is attached
            dispatcher.pendingDestinations.add(destination)
        }
    }
}
