package app.reflect

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType

/**
 * Written from its callers: what the NFC service posts on the SDK's event bus: a session
 * opened, a session closed with the deactivation reason, or a reader's status.
 */
class Event private constructor(
    val type: Type,
    val reason: Int,
    val infoType: ReaderConnectionInfoType?
) {
    enum class Type { OPENED, CLOSED, INFO }

    companion object {
        @JvmStatic
        fun result(): Event = Event(Type.OPENED, 0, null)

        @JvmStatic
        fun error(reason: Int): Event = Event(Type.CLOSED, reason, null)

        @JvmStatic
        fun readerStatus(type: ReaderConnectionInfoType): Event = Event(Type.INFO, 0, type)
    }
}
