package io.drasalio.shared.common.infrastructure.remote

/**
 * Bearer refresh compares the request's Authorization header with authToken and sessionToken to
 * tell which token was rejected.
 */
interface TokenProvider {

    /**
     * A token that is sent in request as Bearer auth header
     */
    val authToken: String

    /**
     * A token that is sent in request as Bearer auth header
     */
    val sessionToken: String

    /**
     * Raw form of the auth token
     */
    val rawAuthToken: String

    /**
     * Raw form of the session token
     */
    val rawSessionToken: String
}
