package app.reflect

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.StatusWord

/**
 * A [ReaderSession] that forwards APDUs to a [SeosCardReader].
 *
 * The reader session is created and opened lazily on first use. Status words
 * other than [StatusWord.NO_ERROR] are passed to the key store, and any event
 * it returns is forwarded to its state.
 */
class MobileKeysReaderSession(
    keys: MobileKeys,
    private val keyStore: ApduHandler2,
    private val readerConfig: KeyMaterial4,
) : ReaderSession {

    private val sessionLazy = lazy {
        SeosCardReader(keys, readerConfig).also { it.ensureSessionOpen() }
    }
    private val nativeSession: SeosCardReader by sessionLazy

    private val tracker = ApduCommand3((keys as SessionSource2).eventBus)

    init {
        keyStore.getResult()?.let { event ->
            tracker.start()
            keyStore.getState().post(event)
        }
    }

    override fun close() {
        keyStore.getLogger()
        nativeSession.close()

        keyStore.getError()?.let { event ->
            keyStore.attach(tracker)
            keyStore.getState().post(event)
        }
    }

    override fun isSessionOpen(): Boolean = nativeSession.hasNextFrame()

    override fun process(command: ApduCommand): ApduResult {
        return processBytes(command.toBytes())
    }

    fun processBytes(command: ByteArray): ApduResult {
        val caught: (StatusWord) -> Unit = { sw ->
            keyStore.handleStatus(sw)?.let { keyStore.getState().post(it) }
        }

        try {
            val cardResponse = nativeSession.processCommand(command)

            val sw = cardResponse.status()
            if (sw != StatusWord.NO_ERROR) {
                caught(sw)
            }

            return ApduResult(cardResponse.bytes())
        } catch (e: Exception) {
            // The response bytes fall back to FILE_NOT_FOUND, the reported status to UNKNOWN
            val code = (e as? MobileKeysStatusException)?.statusWord
            val fail = (code ?: StatusWord.FILE_NOT_FOUND).toBytes()

            keyStore.getLogger()
            caught(code ?: StatusWord.UNKNOWN)

            return ApduResult(fail)
        }
    }
}
