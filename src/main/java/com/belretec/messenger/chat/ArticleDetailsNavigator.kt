/*
 * Takes an article id and navigates the receiver's router to that article's details screen.
 */
package com.belretec.messenger.chat

class ArticleDetailsNavigator(val receiver: ArticleViewModel) : (String) -> Unit {

    override operator fun invoke(articleId: String) {
        receiver.navigationRouter.navigate(ArticleDetails(articleId))
    }
}
