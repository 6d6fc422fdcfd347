package com.belretec.messenger

/**
 * Outcome of setting user name and email.
 */
enum class SetCredentialResult {
    SUCCESS,
    FAILURE_ALREADY_CLAIMED,
    FAILURE_NOT_PROVIDED,
    /**
     * The user has previously setup a `verificationToken`. This operation cannot be executed because it proves
     * the identity of the user.
     */
    FAILURE_DOWNGRADE,
}
