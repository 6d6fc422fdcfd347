/*
 * Function that opens a BulletinBoard destination, built from a BoardItems title and content,
 * through the fragment view model's navigation router.
 */
package com.belretec.messenger.chat

class OpenBulletinBoardReference(private val receiver: FrontpageFragment) : Function1<BoardItems, Unit> {
    override fun invoke(p1: BoardItems) {
        val router = receiver.viewModel
        val title = p1.title
        val content = p1.content
        val dispatcher = router.navigationRouter
        val destination = BulletinBoard(title, content)
        val navigator = dispatcher.navController
        // navController is read once into a local, so the null check and navigate act on the same
        // instance.
        if (navigator != null) {
            navigator.navigate(destination)
        } else {
            // Kept until a navigator is attached
            dispatcher.pendingDestinations.add(destination)
        }
    }
}
