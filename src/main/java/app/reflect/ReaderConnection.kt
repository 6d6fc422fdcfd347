/*
 * Represents one reader as an ApduHandler2 and turns each outcome into a network connection event
 * labelled with the reader's identifier. The EventBus given at construction is handed back
 * unchanged by getState. A result yields an opened event, an error yields a closed event, and a
 * status word yields a connection-info event.
 */
package app.reflect

import com.assaabloy.mobilekeys.api.ReaderConnectionInfoType
import com.assaabloy.mobilekeys.api.network.NetworkConnectionEvent
import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger

class ReaderConnection(private val readerId: String, private val state: EventBus) :
    ApduHandler2 {
    private val log = LoggerFactory2.getLogger(ReaderConnection::class.java)

    /**
     * Maps the status word to a connection-info type through the SDK and labels the event with
     * readerId.
     */
    fun toConnectionInfo(statusWord: StatusWord): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionInfo(
            getLabel(),
            ReaderConnectionInfoType.fromStatusWord(statusWord)
        )
    }

    fun closedEvent(): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionClosed(getLabel())
    }

    fun openedEvent(): NetworkConnectionEvent {
        return NetworkConnectionEvent.connectionOpened(getLabel())
    }

    override fun getLabel(): String {
        return readerId
    }

    /**
     * The command is only reset, and nothing else about it is kept.
     */
    override fun attach(command: ApduCommand3) {
        command.reset()
    }

    override fun getState(): EventBus {
        return state
    }

    override fun handleStatus(statusWord: StatusWord): NetworkConnectionEvent? {
        return toConnectionInfo(statusWord)
    }

    override fun getLogger(): Logger = log

    /**
     * Success reports the connection as opened, while getError reports it as closed.
     */
    override fun getResult(): NetworkConnectionEvent? {
        return openedEvent()
    }

    override fun getError(): NetworkConnectionEvent? {
        return closedEvent()
    }
}
