package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

/**
 * Article details state
 */
@Parcelize
data class ArticleDetails(val articleId: String) : ParcelableState()
