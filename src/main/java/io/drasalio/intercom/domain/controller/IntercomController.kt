package io.drasalio.intercom.domain.controller

import io.drasalio.shared.common.model.Result

/**
 * This interface is responsible and will handle all the interactions with the Intercom SDK.
 * It will be used by multiple use cases.
 */
interface IntercomController {

    /**
     * Suspend until Intercom initialization completes successfully.
     * Must be called before any other Intercom API operation.
     */
    suspend fun awaitInitialized()

    /**
     * Initialize the Intercom SDK
     * Need to be called before any other Intercom API call
     */
    fun init()

    /**
     * Set the user hash
     * @param userHMAC The user hash (HMAC of the user id).
     */
    fun setUserHash(userHMAC: String)

    /**
     * Send token to Intercom
     * @param token The push token to be sent to Intercom.
     */
    fun sendToken(token: String)

    /**
     * Show the Intercom inbox programmatically.
     */
    fun show()

    /**
     * Hide Intercom's messenger programmatically.
     */
    fun hide()

    /**
     * logout the user from Intercom.
     */
    fun logout()

    /**
     * Logs the user in to Intercom. Unlike the other calls, the outcome comes back as a Result, so
     * callers can tell a failed login apart.
     */
    suspend fun login(userId: String): Result<Unit>

    /**
     * Update the Intercom user's information and push it to Intercom.
     */
    fun updateUserInfo(
        userId: String,
        name: String,
        phone: String,
        email: String,
        spaceName: String?,
        tenantAddress: String?,
        unitDescription: String?,
        language: String
    )

    /**
     * Check if a push message is a push notification from Intercom
     */
    fun isIntercomPush(messageData: Map<String, String>): Boolean

    /**
     * handle Intercom push notification
     */
    fun handleIntercomPush(messageData: Map<String, String>)
    /**
     * Sets the messenger's bottom padding in pixels as an Int; resetBottomPadding undoes it.
     */
    fun updateBottomPadding(padding: Int)
    fun resetBottomPadding()
}
