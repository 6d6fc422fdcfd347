/*
 * Wraps the Intercom SDK for the app. init reads the API key and app id from resources and starts
 * the SDK. It then sets a state flow that awaitInitialized suspends on. Identity goes through
 * login, setUserHash and updateUserInfo, and push payloads are checked and handled by one shared
 * IntercomPushClient. Launcher and padding calls and logout run through callSafeWithIntercom,
 * which drops IllegalStateException and logs any other exception instead of throwing.
 */
package io.drasalio.intercom.infrastructure

import android.app.Application
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.intercom.android.sdk.push.IntercomPushClient
import io.drasalio.android.core.R
import io.drasalio.intercom.data.IntercomSource
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class IntercomSourceImpl(val application: Application) : IntercomSource {

    private val logger = Logger.withTag("Intercom")

    companion object {
        // Value in dp. init scales it by screen density: at density 2.625 it becomes 168 px.
        private const val INTERCOM_BOTTOM_PADDING = 64
    }

    private val intercomPushClient = IntercomPushClient()

    /**
     * Stays 0 until init runs, so show or resetBottomPadding called before init apply a padding of
     * 0.
     */
    private var bottomPadding: Int = 0

    /**
     * A StateFlow keeps its latest value, so awaitInitialized returns at once once init has run.
     * Nothing here sets it back to false.
     */
    private val isInitialized = MutableStateFlow(false)

    override fun init() {
        logger.d { "Initializing" }
        val resources = application.resources
        // toInt truncates, so density 1.33 gives 85.12, stored as 85.
        bottomPadding = (INTERCOM_BOTTOM_PADDING * resources.displayMetrics.density).toInt()
        val apiKey = resources.getString(R.string.intercom_api_key)
        val appId = resources.getString(R.string.intercom_app_id)
        Intercom.initialize(application, apiKey, appId)
        // Set only after Intercom.initialize returns, so waiters resume after the SDK has been
        // started.
        isInitialized.update { true }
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
        logger.d { "Updating user info" }
        val builder = UserAttributes.Builder()
            .withUserId(userId)
            .withName(name)
            .withEmail(email)
            .withPhone(phone)
            .withLanguageOverride(language)

        // Null or blank values are left out rather than sent as empty custom attributes.
        if (!spaceName.isNullOrBlank()) {
            builder.withCustomAttribute("spaceName", spaceName)
        }
        if (!tenantAddress.isNullOrBlank()) {
            builder.withCustomAttribute("tenantAddress", tenantAddress)
        }
        if (!unitDescription.isNullOrBlank()) {
            builder.withCustomAttribute("unitInternalID", unitDescription)
        }

        // Calls Intercom.client() directly, outside callSafeWithIntercom, so any exception it
        // throws reaches the caller. Both callbacks are empty, so the outcome of the update is not
        // reported.
        Intercom.client().updateUser(builder.build(), object : IntercomStatusCallback {
            override fun onSuccess() {
            }

            override fun onFailure(intercomError: IntercomError) {
            }
        })
    }

    override fun sendToken(token: String) {
        intercomPushClient.sendTokenToIntercom(application, token)
    }

    override fun isIntercomPush(messageData: Map<String, String>): Boolean {
        return intercomPushClient.isIntercomPush(messageData)
    }

    override fun handleIntercomPush(messageData: Map<String, String>) {
        intercomPushClient.handlePush(application, messageData)
    }

    /**
     * The padding is passed on unchanged, unlike the density-scaled default that
     * resetBottomPadding restores.
     */
    override fun updateBottomPadding(padding: Int) = callSafeWithIntercom {
        it.setBottomPadding(padding)
    }

    override fun resetBottomPadding() = callSafeWithIntercom {
        it.setBottomPadding(bottomPadding)
    }

    override fun show() = callSafeWithIntercom {
        // Reapplies the default padding on every show, replacing any value set by
        // updateBottomPadding.
        it.setBottomPadding(bottomPadding)
        it.setLauncherVisibility(Intercom.Visibility.VISIBLE)
        it.handlePushMessage()
    }

    override fun hide() = callSafeWithIntercom {
        it.setLauncherVisibility(Intercom.Visibility.GONE)
    }

    override suspend fun login(userId: String): Result<Unit> {
        logger.d { "Login" }
        // Turns the SDK callback into a suspend result. Whichever callback fires resumes the
        // coroutine.
        return suspendCancellableCoroutine { cont ->
            Intercom.client().loginIdentifiedUser(
                Registration.create().withUserId(userId),
                object : IntercomStatusCallback {
                    override fun onFailure(intercomError: IntercomError) {
                        logger.e { "Login failed" }
                        // Logs the SDK out before resuming. The SDK error message becomes both the
                        // error text and the message of the wrapped IllegalStateException.
                        Intercom.client().logout()
                        cont.resume(
                            Result.Error(
                                SpaceErrorResult.General(
                                    intercomError.errorMessage,
                                    IllegalStateException(intercomError.errorMessage)
                                )
                            )
                        )
                    }

                    override fun onSuccess() {
                        logger.d { "Login succeed" }
                        cont.resume(Result.Success(Unit))
                    }
                }
            )
        }
    }

    override fun setUserHash(userHMAC: String) = callSafeWithIntercom {
        it.setUserHash(userHMAC)
    }

    override fun logout() {
        logger.d { "Logging out" }
        callSafeWithIntercom {
            it.logout()
        }
    }

    override suspend fun awaitInitialized() {
        logger.v { "Awaiting initialization" }
        // Suspends until the flow holds true.
        isInitialized.first { it }
        logger.v { "Awaiting done" }
    }

    /**
     * Fetches the client on every call. An IllegalStateException from the fetch or from the block
     * is silently dropped. Other exceptions are logged along with the current initialization flag.
     */
    private fun callSafeWithIntercom(block: (Intercom) -> Unit) {
        try {
            block(Intercom.client())
        } catch (e: IllegalStateException) {
            // ignored
        } catch (e: Exception) {
            logger.e(e) { "Intercom callSafe() failed, isInitialized: ${isInitialized.value}" }
        }
    }
}
