package com.belretec.messenger.chat

/**
 * How a satisfaction survey asks for its rating; read from the `csat-request` event's rating type
 * by its wire value (an unknown value fails the event, as DeliverMessage.toDomain says). Written
 * from its callers (the survey item names the three kinds); no file declares it. The wire values
 * are the stand-in's.
 */
enum class CustomerSatisfactionRatingType(val value: String) {
    Numeric("numeric"),
    Consecutive("consecutive"),
    Labeled("labeled"),
}
