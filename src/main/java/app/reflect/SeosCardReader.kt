package app.reflect

import com.assaabloy.mobilekeys.api.MobileKeys
import com.assaabloy.mobilekeys.api.MobileKeysException
import com.assaabloy.mobilekeys.api.session.ReaderSession
import com.assaabloy.seos.access.apdu.ApduCommand
import com.assaabloy.seos.access.apdu.ApduResult
import com.assaabloy.seos.access.apdu.SeosApduFactory
import com.assaabloy.seos.access.apdu.StatusWord
import com.assaabloy.seos.access.util.SeosConstants
import java.io.Closeable

class SeosCardReader(
    private val mobileKeys: MobileKeys,
    private val keyMaterial: KeyMaterial4,
) : ProtocolProvider, SecureChannel2, Closeable {
    private val log = LoggerRegistry.getLogger(SeosCardReader::class.java)

    private var session: ReaderSession? = null
    private var opened = false

    override fun getNextFrame(): ByteArray? {
        try {
            ensureSessionOpen()
        } catch (e: MobileKeysStatusException) {
            throw GattException(e.message)
        }
        return null
    }

    override fun getFactory(): SecureChannel2 {
        return SeosCardReader(mobileKeys, keyMaterial)
    }

    override fun getFrameSize(): Int {
        return 0
    }

    override fun getStatusMessage(): String? {
        return null
    }

    override fun hasNextFrame(): Boolean {
        return session != null && session!!.isSessionOpen()
    }

    override fun isFinished(): Boolean {
        return !hasNextFrame() && opened
    }

    fun ensureSessionOpen() {
        if (opened) {
            return
        }
        try {
            this.session = mobileKeys.openReaderSession()
            opened = true
        } catch (e: MobileKeysException) {
            throw MobileKeysStatusException(
                StringDecoder.decode4(
                    "",
                    (TertiaryMask.value() xor 0x9c6997c5.toInt()).toChar(),
                    (SecondaryMask.value() xor 0x75693).toChar(),
                    (PrimaryMask.value() xor 0x7f185ee7).toChar()
                ), e, StatusWord.UNKNOWN
            )
        } catch (e: RuntimeException) {
            throw MobileKeysStatusException(
                StringDecoder.decodeTwoPart(
                    "",
                    (PrimaryMask.value() xor 0x7f185e21).toChar(),
                    (PrimaryMask.value() xor 0x7f185ee4).toChar()
                ), e, StatusWord.UNKNOWN
            )
        }
    }

    fun scheduleReadback() {
        mobileKeys.scheduleReadback()
    }

    fun closeSession() {
        if (this.session != null) {
            session!!.close()
        }
        mobileKeys.scheduleReadback()
    }

    override fun encrypt(cardCommand: ByteArray): ByteArray {
        try {
            return processCommand(cardCommand).bytes()
        } catch (e: MobileKeysStatusException) {
            throw GattException(e.message)
        }
    }

    override fun close() {
        closeSession()
    }

    class ApduResponse(private val bytes: ByteArray, private val status: StatusWord) {
        fun status(): StatusWord {
            return status
        }

        fun bytes(): ByteArray {
            return bytes
        }
    }

    @Throws(MobileKeysStatusException::class)
    fun processCommand(cardCommand: ByteArray): ApduResponse {
        val currentSession = this.session
            ?: throw MobileKeysStatusException(
                StringDecoder.decodeTwoPart(
                    "",
                    (QuaternaryMask.value() xor 0xe746d293.toInt()).toChar(),
                    (PrimaryMask.value() xor 0x7f185ee1).toChar()
                ), StatusWord.FILE_NOT_FOUND
            )
        try {
            var response: ApduResult
            val command = ApduCommand.parse(cardCommand)
            if (command.isSelectAid) {
                val aid = command.data
                if (!SeosApduUtils.isSeosSelection(aid)) {
                    return ApduResponse(
                        StatusWord.FILE_NOT_FOUND.toBytes(),
                        StatusWord.FILE_NOT_FOUND
                    )
                }
                // The SEOS applet is selected first; on success the reply for the requested AID is built locally
                response = currentSession.process(SeosApduFactory.selectAidCommand(SeosConstants.getSeosAppletAid()))
                if (response.status() == StatusWord.NO_ERROR) {
                    response = SeosApduUtils.wrapResponse(aid)
                }
            } else {
                response = currentSession.process(command)
            }
            return ApduResponse(response.toBytes(), response.status())
        } catch (e: RuntimeException) {
            // The failure is reported and the card gets a WRONG_LENGTH status
            (mobileKeys as SessionSource2).eventBus.onError(ExceptionWithDetails(this.keyMaterial, e))
            return ApduResponse(StatusWord.WRONG_LENGTH.toBytes(), StatusWord.WRONG_LENGTH)
        }
    }

}
