package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.TitledItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Each event has an id that defaults to a fresh random UUID string when none is given, and title
 * exposes that id.
 */
class WsEventDto {
    @JsonClass(generateAdapter = true)
    class UserUnbanned(val id: String = UUID.randomUUID().toString(), val payload: Payload) : TitledItem() {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)
        /**
         * The title is the event id, so two events differ by title only when their ids differ.
         */
        override val title get() = id
    }

    @JsonClass(generateAdapter = true)
    class UserBanned(val id: String = UUID.randomUUID().toString(), val payload: Payload) : TitledItem() {
        @JsonClass(generateAdapter = true)
        data class Payload(@Json(name = "timestamp") val timestamp: String?)
        override val title get() = id
    }
}
