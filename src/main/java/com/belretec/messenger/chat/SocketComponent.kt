/*
 * Holds the socket's connection and verification state in two state flows and exposes them to
 * other components as combined and debounced streams. sendPayload marks the state as connecting,
 * then connects the wrapped socket and resets its collectors. sendIdentity then has 10 seconds to
 * verify. disconnect restores both flows to their starting values. Callers that need a verified
 * session suspend in awaitVerificationAndRun.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.reflect.KClass

/**
 * This class is responsible for communicating to other components, mainly through
 * [connectionState] and [verificationState], wrapping around an socket implementation [wrappedSocket]
 * and providing other components with operation abstractions.
 */
public class SocketComponent (
    public val networkConnection: NetworkConnection,
    public val wrappedSocket: FormRuleSet,
    public val messengerVisibilityObserver: LifecycleTracker,
    public val pingComponent: PingPongMonitor,
    internal val dispatchers: DispatcherProvider,
) {
    /**
     * Starts at NOT_VERIFIED; sendPayload and disconnect both set it back to this value.
     */
    @JvmField internal val verificationState = MutableStateFlow(VerificationState.NOT_VERIFIED)
    /**
     * Starts at ConnectedStateOk, and disconnect restores this same value.
     */
    @JvmField internal val connectionState = MutableStateFlow<FormAction>(ConnectedStateOk.instance)
    internal var connectionIdentity: ArticleStatus = ArticleStatus.ANONYMOUS
    /**
     * Uses a SupervisorJob, so a failing child does not cancel its siblings.
     */
    internal val scope = CoroutineScope(dispatchers.ioDispatcher + SupervisorJob())
    internal var connectionJob: Job? = null

    /**
     * combine emits again whenever either flow changes, pairing each value with the latest value
     * of the other.
     */
    internal fun observeConnectionAndVerification(): Flow<Pair<FormAction, VerificationState>> {
        return connectionState.combine(verificationState) { connection, verification ->
            // A connection's verification is the current one, not the one it had when it connected.
            (if (connection is Connected) Connected(verification) else connection) to verification
        }
    }

    /**
     * While unverified, the state is reported as ConnectedStateOk. That value is held for 3
     * seconds, and any other value passes at once. For example, an unverified blip that is
     * replaced within 3 s is never emitted.
     */
    public fun observeDebouncedState(): Flow<FormAction> =
        observeConnectionAndVerification()
            .map { (connection, verification) ->
                if (verification == VerificationState.NOT_VERIFIED) ConnectedStateOk.instance else connection
            }
            .debounce { isConnectedAndVerified -> if (isConnectedAndVerified is ConnectedStateOk) 3000L else 0L }
            .distinctUntilChanged()

    /**
     * Throws ClassCastException unless wrappedSocket is a SocketClient; disconnect and sendPayload
     * cast it the same way.
     */
    public fun eventFlowFor(eventClass: KClass<*>): TypedFlowWrapper {
        return (wrappedSocket as SocketClient).eventsOfType(eventClass)
    }

    /** Waits until the connection is verified, then runs [block] (ChatComponent starts a conversation so). */
    internal suspend fun <T> awaitVerificationAndRun(block: suspend () -> T): T {
        // Returns at once if verification has already succeeded, because a StateFlow gives its
        // current value first. Otherwise it waits with no timeout.
        verificationState.first { it == VerificationState.VERIFICATION_SUCCEED }
        return block()
    }

    public suspend fun sendIdentity(action: BaseAction) {
        // Sending is only attempted while connectionState holds a Connected value.
        if (connectionState.value !is Connected) {
            Logger.log("Tried sending identity when not connected!", tag = TAG)
            return
        }
        // A null result means the 10 s limit expired, or that update itself returned null.
        val connected = withTimeoutOrNull(10000L) {
            VerificationStateUpdater(this@SocketComponent, action).update()
        }
        when {
            connected != null -> {
                // no op
            }
            // A delayed verification keeps the connection open; any other result after the timeout
            // disconnects.
            verificationState.value == VerificationState.VERIFICATION_DELAYED -> {
            }
            else -> {
                disconnect()
            }
        }
    }

    public suspend fun disconnect() {
        // Both flows are reset before the socket closes, and connectionJob is cancelled last.
        connectionState.emit(ConnectedStateOk.instance)
        verificationState.emit(VerificationState.NOT_VERIFIED)
        (wrappedSocket as SocketClient).disconnect()
        connectionJob?.cancel()
    }

    public suspend fun sendPayload(payload: String) {
        val oldConnectionState = connectionState.value
        // Connecting and unverified are published before the socket call, so observers stop
        // treating the old connection as current.
        connectionState.emit(ConnectingState.instance)
        verificationState.emit(VerificationState.NOT_VERIFIED)
        // When a live connection is being replaced, waits 1 second before reconnecting.
        if (oldConnectionState is Connected) {
            delay(1000L)
        }
        (wrappedSocket as SocketClient).connect(payload)
        // Collectors are reset after connect, using the same payload.
        resetConnectionCollectors(payload)
    }

    public companion object {
        private const val TAG = "SocketComponent"
    }
}
