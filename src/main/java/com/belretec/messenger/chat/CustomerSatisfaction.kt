/*
 * Holds one customer-satisfaction rating message and exposes it through the NamedItem,
 * FormValidationSummary and Toggleable contracts, using its message id as the name.
 */
package com.belretec.messenger.chat

data class CustomerSatisfaction(
    val messageId: String,
    val responsesIds: List<String>,
    val state: ResponseState,
    val isSeen: Boolean,
    val timestamp: String?,
    val ratingType: CustomerSatisfactionRatingType,
    val agentInfo: AgentInfo,
    val ratingQuestion: String,
    val followUpQuestion: String,
    val inputFieldHint: String,
    val thankYouMessage: String,
) : NamedItem(messageId), FormValidationSummary, Toggleable {

    /**
     * The response ids serve as the rules, state as the validity, the possibly null timestamp as
     * the title, and isSeen as readiness.
     */
    override fun getRules() = responsesIds

    override fun getValidity() = state

    override fun getTitle() = timestamp

    override fun isReady() = isSeen

}
