/*
 * Holds an auth token with its lifetime and type, an optional URL, and capture and buffer times.
 */
package com.assaabloy.mobilekeys.api.analytics

class AuthorizationResponse(
    val authToken: String,
    val expiresIn: Long,
    var tokenType: String,
    var url: String? = null,
    var capturedTime: Long,
    var bufferTime: Long
)
