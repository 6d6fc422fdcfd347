/*
 * Declares one suspending call that posts the token request and returns the parsed session token.
 */
package com.belretec.messenger.auth.data.network

import com.belretec.messenger.auth.data.entity.SessionTokenRequestDto
import com.belretec.messenger.auth.data.entity.SessionTokenResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/** The chat host's session endpoint (AppModules' Retrofit). */
interface SessionService {

    /**
     * The path is relative and resolves against the Retrofit base URL. A non-2xx reply makes the
     * call throw HttpException.
     */
    @POST("v1/session")
    suspend fun getSessionToken(@Body request: SessionTokenRequestDto): SessionTokenResponseDto
}
