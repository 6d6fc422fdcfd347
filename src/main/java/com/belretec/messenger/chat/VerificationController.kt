/*
 * Identifies the chat user over the socket and publishes progress through an UploadStatus state
 * flow. runVerification loads the stored identity, obtains a token and sends it on the socket. It
 * then starts a background task on the IO dispatcher and collects connection updates through
 * VerificationCollector. handleVerificationStatus acts on a Connected status: it sends identity
 * data, loads articles or disconnects, depending on the verification state. Both paths share the
 * controller's pendingResult and state.
 */
package com.belretec.messenger.chat

import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class VerificationController(
    internal val socketComponent: SocketComponent,
    internal val repository: SessionRepository,
    internal val dispatchers: DispatcherProvider
) : AuthComponent {
    /**
     * Starts at NONE. It becomes FAILED when no token is obtained or verification fails,
     * IN_PROGRESS when a delayed verification finds no matching identity, and SUCCEED once
     * articles have loaded.
     */
    internal val state = MutableStateFlow(UploadStatus.NONE)
    /**
     * The identity to send; it stays DefaultSettings unless runVerification finds a stored
     * verification or identification.
     */
    internal var pendingResult: BaseAction = DefaultSettings.INSTANCE
    /** The user gave a name and email (ChatComponent does not claim them again). */
    internal val isUserClaimed get() = pendingResult is ClaimedIdentity
    /** The user is identified by the host app's verification token. */
    internal val isUserIdentifiedOnly get() = pendingResult is VerificationToken
    internal var apiKey: String? = null
    private var lastToken: String? = null

    suspend fun runVerification() {
        // A stored verification takes precedence over an identification; if neither exists, the
        // previous value is kept.
        pendingResult = repository.getUserVerification() ?: repository.getUserIdentification() ?: pendingResult
        val token = coroutineScope {
            RequestRunner(this@VerificationController).execute() as String?
        }
        // A null or blank token ends the run with FAILED, and nothing is sent on the socket.
        if (token.isNullOrBlank()) {
            state.emit(UploadStatus.FAILED)
            return
        }
        withContext(socketComponent.dispatchers.ioDispatcher) {
            socketComponent.sendPayload(token)
        }
        withContext(dispatchers.ioDispatcher) {
            LaunchTaskLambda(this@VerificationController, token)(this)
        }
        // Only the first element of each pair reaches the collector, and runVerification stays
        // suspended for as long as this flow keeps emitting.
        socketComponent.observeConnectionAndVerification().map { it.first }.collect(
            VerificationCollector(this@VerificationController)
        )
    }

    companion object {
        @JvmStatic
        suspend fun handleVerificationStatus(
            controller: VerificationController,
            status: Connected
        ) = with(controller.socketComponent) {
            when (status.verificationState) {
                VerificationState.NOT_VERIFIED -> {
                    Logger.log("Send identity data ...", Log.INFO, VerificationController::class.java.name)
                    // Waits one second, then sends whatever pendingResult holds, including
                    // DefaultSettings if nothing was stored.
                    delay(1000)
                    sendIdentity(controller.pendingResult)
                }

                VerificationState.VERIFICATION_DELAYED -> {
                    val identityState = connectionIdentity

                    val result = controller.pendingResult
                    // Resends only when the connection's identity kind matches the pending one:
                    // CLAIMED with ClaimedIdentity, or VERIFIED with VerificationToken. Any other
                    // combination reports IN_PROGRESS.
                    if (identityState == ArticleStatus.CLAIMED && result is ClaimedIdentity) {
                        sendIdentity(result)
                    } else if (identityState == ArticleStatus.VERIFIED && result is VerificationToken) {
                        sendIdentity(result)
                    } else {
                        controller.state.emit(UploadStatus.IN_PROGRESS)
                    }
                }

                VerificationState.VERIFICATION_SUCCEED -> {
                    Logger.log("Verification success!", Log.INFO, VerificationController::class.java.name)
                    // coroutineScope waits for the article-load lambda and any children it
                    // launches, so SUCCEED is emitted only after loading finishes.
                    coroutineScope {
                        ArticleLoadSuspendLambda(controller, null)(this)
                    }
                    controller.state.emit(UploadStatus.SUCCEED)
                }

                VerificationState.VERIFICATION_FAILED -> {
                    Logger.e("Verification failed!", VerificationController::class.java.name)
                    // FAILED is published first; the socket is then disconnected on the socket
                    // component's IO dispatcher, and finally the stored session token is cleared.
                    controller.state.emit(UploadStatus.FAILED)
                    withContext(dispatchers.ioDispatcher) {
                        disconnect()
                    }
                    controller.repository.authStorage.clearSessionToken()
                }

                // Remaining states need no action
                else -> {}
            }
        }
    }
}
