/*
 * Parcelable navigation state holding one article id. Its toString uses the label
 * NativeArticleDetails rather than the class name.
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleDetailsDestination(val articleId: String) : ParcelableState() {
    override fun toString(): String = "NativeArticleDetails(articleId=$articleId)"
}
