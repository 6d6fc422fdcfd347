package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can travel in a Bundle; timestamp and comment may be null, while score is
 * always present.
 */
@Parcelize
data class CustomerSatisfactionResponse(
    override val conversationId: String,
    override val messageId: String,
    val sender: ParcelableModel,
    override val timestamp: String?,
    val replyToMessageWithId: String,
    val score: Int,
    val comment: String?
) : SurveyCompletedConversationLogItem()
