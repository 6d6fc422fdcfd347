/*
 * Declares the thirteen operations that IntercomControllerImpl forwards to, each matching a
 * controller method with the same parameters.
 */
package io.drasalio.intercom.data

import io.drasalio.shared.common.model.Result

interface IntercomSource {
    fun init()
    suspend fun awaitInitialized()
    fun show()
    fun hide()
    /**
     * Login is the only member that returns a Result instead of Unit, and one of only two suspend
     * members.
     */
    suspend fun login(userId: String): Result<Unit>
    fun setUserHash(userHMAC: String)
    fun logout()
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
    fun sendToken(token: String)
    fun isIntercomPush(messageData: Map<String, String>): Boolean
    fun handleIntercomPush(messageData: Map<String, String>)
    fun updateBottomPadding(padding: Int)
    fun resetBottomPadding()
}
