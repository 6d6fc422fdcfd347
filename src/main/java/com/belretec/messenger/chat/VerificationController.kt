package com.belretec.messenger.chat

import android.util.Log
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class VerificationController(
    internal val socketComponent: SocketComponent,
    internal val repository: SessionPreferences,
    internal val dispatchers: DispatcherProvider
) : AuthComponent {
    internal val state = MutableStateFlow(UploadStatus.NONE)
    internal var pendingResult: VerificationSource = DefaultSettings.INSTANCE
    private var lastToken: String? = null

    suspend fun runVerification() {
        // Prefers the stored verification, then the stored identification, and keeps the previous
        // value when both are absent.
        pendingResult = repository.getUserVerification() ?: repository.getUserIdentification() ?: pendingResult
        val token = coroutineScope {
            requestRunner(this@VerificationController)
        }
        // A null or blank token ends the run with FAILED, before any socket or connection work
        // starts.
        if (token.isNullOrBlank()) {
            state.emit(UploadStatus.FAILED)
            return
        }
        // The payload is sent before the task is launched, and both finish before connection
        // states are collected.
        withContext(socketComponent.dispatchers.ioDispatcher) {
            sendPayloadLambda(socketComponent, token)
        }
        withContext(dispatchers.ioDispatcher) {
            launchTaskLambda(this@VerificationController, token)
        }
        // Suspends for as long as the connection and verification flow keeps emitting.
        socketComponent.observeConnectionAndVerification().collect(
            VerificationStateFilter(VerificationCollector(this@VerificationController))
        )
    }

    companion object {
        internal suspend fun handleVerificationStatus(
            controller: VerificationController,
            status: Connected
        ) = with(controller.socketComponent) {
            when (status.verificationState) {
                VerificationState.NONE -> {
                    Logger.log("Send identity data ...", Log.INFO, VerificationController::class.java.name)
                    // Waits one second before sending the identity data.
                    delay(1000)
                    sendIdentity(controller.pendingResult)
                }

                VerificationState.PENDING -> {
                    val identityState = connectionIdentity

                    val result = controller.pendingResult
                    // The stored result is resent only when its type matches the connection's
                    // identity state; otherwise the state becomes IN_PROGRESS.
                    if (identityState == ArticleStatus.CLAIMED && result is ClaimedIdentity) {
                        sendIdentity(result)
                    } else if (identityState == ArticleStatus.VERIFIED && result is VerificationToken) {
                        sendIdentity(result)
                    } else {
                        controller.state.emit(UploadStatus.IN_PROGRESS)
                    }
                }

                VerificationState.SUCCESS -> {
                    Logger.log("Verification success!", Log.INFO, VerificationController::class.java.name)
                    // SUCCEED is emitted only after the article load has returned.
                    coroutineScope {
                        articleLoadSuspendLambda(controller)
                    }
                    controller.state.emit(UploadStatus.SUCCEED)
                }

                VerificationState.FAILURE -> {
                    Logger.e("Verification failed!", VerificationController::class.java.name)
                    controller.state.emit(UploadStatus.FAILED)
                    // FAILED is emitted first, then the session is reset on IO and the stored
                    // session token is cleared.
                    withContext(dispatchers.ioDispatcher) {
                        conversationSessionReset(this@with)
                    }
                    controller.repository.sessionRepository.clearSessionToken()
                }

                // Remaining states need no action
                else -> {}
            }
        }
    }
}
