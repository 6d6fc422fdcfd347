/*
 * Adapts an IntercomSource to the domain IntercomController interface by forwarding every call to
 * the source passed into the constructor. No method adds logic, state, checks or error handling,
 * so arguments and results pass through unchanged and all behaviour, including any required call
 * order, lives in the source.
 */
package io.drasalio.intercom.data

import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.model.Result

class IntercomControllerImpl(
    private val intercomSource: IntercomSource
) : IntercomController {

    override fun init() {
        intercomSource.init()
    }

    /**
     * Suspends the caller for as long as the source's awaitInitialized suspends; nothing here adds
     * a timeout.
     */
    override suspend fun awaitInitialized() {
        intercomSource.awaitInitialized()
    }

    override fun show() {
        intercomSource.show()
    }

    override fun hide() {
        intercomSource.hide()
    }

    /**
     * The Result comes back from intercomSource without being changed.
     */
    override suspend fun login(userId: String): Result<Unit> {
        return intercomSource.login(userId)
    }

    override fun setUserHash(userHMAC: String) {
        intercomSource.setUserHash(userHMAC)
    }

    override fun logout() {
        intercomSource.logout()
    }

    override fun updateUserInfo(
        userId: String,
        name: String,
        phone: String,
        email: String,
        spaceName: String?,
        tenantAddress: String?,
        unitDescription: String?,
        language: String
    ) {
        // The nullable spaceName, tenantAddress and unitDescription are passed on as given.
        // Argument order must match the source's parameters, because all eight are Strings and a
        // swap would still compile.
        intercomSource.updateUserInfo(userId, name, phone, email, spaceName, tenantAddress, unitDescription, language)
    }

    override fun sendToken(token: String) {
        intercomSource.sendToken(token)
    }

    override fun isIntercomPush(messageData: Map<String, String>): Boolean {
        return intercomSource.isIntercomPush(messageData)
    }

    override fun handleIntercomPush(messageData: Map<String, String>) {
        intercomSource.handleIntercomPush(messageData)
    }

    override fun updateBottomPadding(padding: Int) {
        intercomSource.updateBottomPadding(padding)
    }

    override fun resetBottomPadding() {
        intercomSource.resetBottomPadding()
    }
}
