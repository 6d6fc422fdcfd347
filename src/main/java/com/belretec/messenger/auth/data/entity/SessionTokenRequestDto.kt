package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json

/** What SessionRepository posts for a session token: the stored tokens and the push token, if any. */
data class SessionTokenRequestDto(
    @Json(name = "auth_token") val authToken: String?,
    @Json(name = "session_token") val sessionToken: String?,
    @Json(name = "notifications_data") val notificationsData: NotificationsDataDto?,
) {
    data class NotificationsDataDto(@Json(name = "fcm_token") val token: String)
}
