/*
 * Outcome of setting a verification token, as returned by verifyUser.
 */
package com.belretec.messenger

enum class SetVerificationTokenResult {
    SUCCESS,
    FAILURE_ALREADY_VERIFIED,
    FAILURE_NOT_PROVIDED,
}
