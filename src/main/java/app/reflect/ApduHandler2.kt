/*
 * Contract for an APDU handler that exposes a logger, an event bus, a label and its outcomes.
 */
package app.reflect

import com.assaabloy.seos.access.apdu.StatusWord
import org.slf4j.Logger

interface ApduHandler2 {
    fun getLogger(): Logger
    fun getState(): EventBus
    fun getLabel(): String

    fun attach(sink: ApduCommand3)

    /**
     * By default, every status word is ignored and null is returned.
     */
    fun handleStatus(statusWord: StatusWord): Any? = null
    fun getError(): Any?
    fun getResult(): Any?
}
