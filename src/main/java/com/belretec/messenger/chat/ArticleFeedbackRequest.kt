/*
 * Holds one article reaction: the article's id and title with a polarity code.
 */
package com.belretec.messenger.chat

data class ArticleFeedbackRequest(val articleId: String, val title: String, val reaction: PolarityCode)
