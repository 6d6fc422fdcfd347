/*
 * Delegates message loading to the router and adds nothing else.
 */
package com.belretec.messenger.chat

class ArticleLoadLambda(private val loader: BulletinBoardRouter) {
    suspend fun loadMessages() {
        loader.loadMessages()
    }
}
