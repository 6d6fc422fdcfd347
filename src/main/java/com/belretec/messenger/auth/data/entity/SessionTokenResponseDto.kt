package com.belretec.messenger.auth.data.entity

import com.squareup.moshi.Json

/** The session token that the chat host issues. */
data class SessionTokenResponseDto(@Json(name = "session_token") val token: String)
