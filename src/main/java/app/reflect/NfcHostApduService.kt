/*
 * Answers NFC card-emulation APDUs by passing each command to a Mobile Keys reader session and
 * returning its response bytes. The first command of a transaction acquires a shared timed NFC
 * lock, increments the process-wide transaction counter and opens a fresh session, and every
 * command restarts an idle timer. Deactivation releases the lock, closes the session and, unless
 * the needed transaction count was reached, schedules a follow-up close task.
 */
package app.reflect

import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.os.Handler
import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysApi
import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.hce.NfcParameters
import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger

open class NfcHostApduService :
    HostApduService(),
    ApduHandler2 {

    private val logger = loggerFor(NfcHostApduService::class.java)

    /**
     * Assigned only in processCommandApdu when the lock is newly acquired; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var apduChannel: MobileKeysReaderSession

    /**
     * Holds -1 until the first onDeactivated call and is carried into the error events.
     */
    private var deactivationReason = -1

    private val handler = Handler()

    private fun buildReaderSession(): ApduCommand3 {
        val eventSink = (mobileKeys as SessionSource2).eventBus
        return ApduCommand3(eventSink)
    }

    // Idle time after the last APDU before the session is closed; a non-positive timeout means no limit.
    private val postponeDelay: Long
        get() {
            val timeout = nfcParameters.timeout().takeIf { it > 0 }
            return timeout?.toLong() ?: Int.MAX_VALUE.toLong()
        }

    private val transactionBackOff: Long
        get() = nfcParameters.transactionBackOff()

    private val attemptNfcWithScreenOff: Boolean
        get() = nfcParameters.attemptNfcWithScreenOff()

    private val hasMobileKeys: Boolean
        get() {
            try {
                // Keys count only on a personalized endpoint with a non-empty key list.
                if (mobileKeys.endpointInfo.isPersonalized) {
                    val keys = mobileKeys.listMobileKeys()
                    if (keys.isNotEmpty()) {
                        return true
                    }
                }
            } catch (e: Exception) {
                // Any failure counts as having no usable keys
            }
            return false
        }

    private val openChannel: TimedSlot
        get() = (mobileKeys as HceLockProvider).nfcLock

    private val nfcTransactionsNeeded: Int
        get() = nfcParameters.numberOfNfcTransactionsNeeded()

    // The lock is only held on for the back-off once enough transactions were seen.
    private val releaseDelay: Long
        get() = if (transactionCount < nfcTransactionsNeeded) 0L else transactionBackOff

    private val shouldAttemptNfc: Boolean
        get() = nfcParameters.attemptNfcPredicate().attemptNfc()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDeactivated(reason: Int) {
        deactivationReason = reason
        closeSession()
    }

    internal fun closeSession() {
        // Example: with two transactions needed, a deactivation after the first releases at once,
        // while after the second the lock stays held for the back-off; if release reports false,
        // nothing else is torn down.
        if (!openChannel.release(this, releaseDelay)) {
            return
        }

        handler.removeCallbacksAndMessages(null)
        apduChannel.close()

        // Once the needed count is reached the cycle is complete, so the counter restarts and no
        // follow-up is scheduled.
        if (transactionCount == nfcTransactionsNeeded) {
            transactionCount = 0
            return
        }

        // Otherwise a CloseTask runs 750 ms later on the shared handler; a new transaction cancels
        // it when it acquires the lock.
        sharedHandler.postDelayed(CloseTask(this), retryDelayMs)
    }

    // Ends the session: resets the reader session, reports the deactivation and
    // keeps the NFC lock for whatever remains of the back-off.
    internal fun finishSession() {
        buildReaderSession().reset()
        getState().post(Event.error(deactivationReason))
        transactionCount = 0
        // Example: a 2000 ms back-off re-holds the lock for 2000 - 750 = 1250 ms; at 750 ms or
        // less the lock is left free.
        if (transactionBackOff > retryDelayMs && openChannel.tryAcquire(this)) {
            val delay = transactionBackOff - retryDelayMs
            openChannel.release(this, delay)
        }
    }

    override fun processCommandApdu(
        commandApdu: ByteArray,
        extras: Bundle?
    ): ByteArray? {
        // Null is returned without touching the lock when keys, predicate or screen state rule NFC
        // out.
        if (!canHandleNfc) return null

        if (!openChannel.isHeldBy(this)) {
            if (!openChannel.tryAcquire(this)) {
                // We don't currently hold the lock, but can't acquire
                // it at the point of a new transaction
                return null
            }
            // Counts each lock acquisition, so consecutive APDUs within one held lock form a
            // single transaction.
            transactionCount += 1

            // Drop a follow-up task still pending from an earlier session.
            sharedHandler.removeCallbacksAndMessages(null)
            apduChannel = createChannel()
        }

        // Cancels the pending idle task so the timeout is measured from the latest APDU.
        handler.removeCallbacksAndMessages(null)

        val handle = apduChannel.processBytes(commandApdu)
        val result = handle.toBytes()
        handler.postDelayed(SessionIdleTask(this), postponeDelay)

        return result
    }

    open fun createChannel(): MobileKeysReaderSession {
        return ApduChannelFactory.createSession(
            mobileKeys,
            this,
            KeyMaterial4.NFC
        )
    }

    open val nfcParameters: NfcParameters
        get() = MobileKeysApi.getInstance().readerConnectionController.nfcParameters

    open val mobileKeys: MobileKeys
        get() = MobileKeysApi.getInstance().mobileKeys

    open val canHandleNfc: Boolean
        get() = hasMobileKeys && shouldAttemptNfc &&
            (ScreenState.isScreenOn(applicationContext) || attemptNfcWithScreenOff)

    override fun getLabel(): String {
        return StringCipher.decrypt(
            "",
            (CipherKeys.value() xor 0xe746d295.toInt()).toChar(),
            (CipherSeeds.value() xor 0x75683).toChar(),
            (CipherKeys.value() xor 0xe746d24c.toInt()).toChar()
        )
    }

    override fun attach(command: ApduCommand3) {
        if (transactionCount == nfcTransactionsNeeded) {
            command.reset()
        }
    }

    override fun getState(): EventBus = EventBus.getInstance(this)

    override fun handleStatus(word: StatusWord): Any? {
        // Maps the card status word to a reader connection info type and wraps it in an event.
        val type = ReaderConnectionInfoType.fromStatusWord(word)
        return Event.readerStatus(type)
    }

    override fun getLogger(): Logger = logger

    override fun getResult(): Any? {
        // A result event is produced only during the first transaction of a cycle.
        return when (transactionCount) {
            1 -> Event.result()
            else -> null
        }
    }

    override fun getError(): Any? {
        return when (transactionCount) {
            // An error event carrying the last deactivation reason is produced only on the final
            // needed transaction.
            nfcTransactionsNeeded -> Event.error(deactivationReason)
            else -> null
        }
    }

    companion object {
        private const val retryDelayMs = 750L

        /**
         * Kept in the companion object, so the count is shared by all instances and survives
         * service recreation within the process.
         */
        private var transactionCount = 0

        private val sharedHandler: Handler by lazy { Handler() }
    }
}
