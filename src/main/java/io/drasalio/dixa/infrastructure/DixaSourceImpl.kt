/*
 * Adapts the DixaMessenger SDK to the app's DixaSource contract: it initializes the SDK, relays
 * user details, push tokens and messages, and opens the messenger. Two state flows carry shared
 * state. The initialization flag lets callers suspend until init has finished. The launcher
 * visibility flow is written by showLauncher and hideLauncher and read through
 * launcherVisibilityFlow. Most SDK calls made after init go through callSafeWithDixa, so their
 * failures are logged or ignored rather than thrown.
 */
package io.drasalio.dixa.infrastructure

import android.app.Activity
import android.app.Application

import co.touchlab.kermit.Logger

import com.belretec.messenger.DixaMessenger
import com.google.firebase.messaging.RemoteMessage

import io.drasalio.android.core.R
import io.drasalio.core.domain.model.DixaLauncherVisibility
import io.drasalio.dixa.data.DixaSource
import io.drasalio.shared.common.model.Result

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate

class DixaSourceImpl(
    val application: Application
) : DixaSource {

    private val logger = Logger.withTag("Dixa")

    /**
     * Set to true only at the end of init. awaitInitialized waits on it, and failure logs report
     * it.
     */
    private val isInitialized = MutableStateFlow(false)
    /**
     * Starts Hidden, so collectors of launcherVisibilityFlow see a hidden launcher until
     * showLauncher is called.
     */
    private val isLauncherVisible =
        MutableStateFlow<DixaLauncherVisibility>(DixaLauncherVisibility.Hidden)

    override suspend fun init() {
        logger.d { "Initializing" }
        val apiKey = application.resources.getString(R.string.dixa_api_key)
        val configuration = DixaMessenger.Configuration
            .Builder()
            .setPushNotificationIcon(R.drawable.ic_dixa_logo)
            .setApiKey(apiKey)
            .build()
        // The SDK is initialized on the main dispatcher. If init throws, the flag below is never
        // set and awaitInitialized stays suspended.
        withContext(Dispatchers.Main) {
            DixaMessenger.init(configuration, application)
        }

        // The flag is raised only after DixaMessenger.init returns, so waiters resume after a
        // finished init.
        isInitialized.getAndUpdate {
            true
        }
    }

    override fun updateUserInfo(name: String, email: String) {
        logger.d { "Updating user info" }
        DixaMessenger.updateUserCredentials(name, email)
    }

    override fun sendToken(token: String) {
        try {
            DixaMessenger.PushNotifications.registerNewToken(token)
        } catch (e: UninitializedPropertyAccessException) {
            Logger.e(e) {
                "DixaMessenger koin app not initialized"
            }
        }
    }

    override fun handleDixaPush(remoteMessage: RemoteMessage) {
        DixaMessenger.PushNotifications.processNewMessage(remoteMessage)
    }

    /**
     * With no padding given, the default of 16 is scaled by screen density. For example, at
     * density 2.75 this is 16 × 2.75 = 44.0, which rounds to 44.
     */
    override suspend fun showLauncher(bottomPadding: Int?) {
        isLauncherVisible.emit(
            DixaLauncherVisibility.Visible(
                bottomPadding
                    ?: (application.resources.displayMetrics.density * DIXA_BOTTOM_PADDING)
                        .roundToInt()
            )
        )
    }

    override suspend fun hideLauncher() {
        isLauncherVisible.emit(DixaLauncherVisibility.Hidden)
    }

    override val launcherVisibilityFlow: Flow<DixaLauncherVisibility>
        get() = isLauncherVisible

    /**
     * Makes no SDK call and always reports success.
     */
    override suspend fun login(userId: String): Result<Unit> {
        logger.d { "Login" }
        return Result.Success(Unit)
    }

    override fun setAuthenticationToken() {
        callSafeWithDixa {
            // The verification token comes from string resources, not from the user session.
            val verificationToken =
                application.resources.getString(R.string.dixa_verification_jwe_token)
            DixaMessenger.verifyUser(verificationToken)
        }
    }

    override fun logout() {
        logger.d { "Logging out" }
        // Both clears share one guarded block, so if the first one throws, the second is skipped.
        callSafeWithDixa {
            DixaMessenger.clearUserCredentials()
            DixaMessenger.clearVerificationToken()
        }
    }

    override suspend fun awaitInitialized() {
        logger.v { "Awaiting initialization" }
        // Returns at once if init has already finished. Otherwise it suspends until the flag
        // becomes true.
        isInitialized.first { it }
        logger.v { "Awaiting done" }
    }

    override suspend fun launchDixa(activity: Activity) {
        // Opening the messenger is switched to the main dispatcher, as init is.
        withContext(Dispatchers.Main) {
            DixaMessenger.openMessenger(activity)
        }
    }

    /**
     * Nothing is rethrown. An IllegalStateException is dropped without a log, and any other
     * Exception is logged along with the current initialization flag.
     */
    private fun callSafeWithDixa(block: () -> Unit) {
        try {
            block()
        } catch (ex: IllegalStateException) {
            // IllegalStateException is silently ignored
        } catch (e: Exception) {
            logger.e(e) {
                "Dixa callSafe() failed, isInitialized: ${isInitialized.value}"
            }
        }
    }

    companion object {
        private const val DIXA_BOTTOM_PADDING = 16
    }
}
