package app.reflect

import com.assaabloy.seos.access.domain.SeosInputStream
import com.assaabloy.seos.access.domain.SeosObject

/**
 * Reads the next [SeosObject] from the captured stream when invoked, null at the end of the data.
 */
class SeosObjectReader(val stream: SeosInputStream) : () -> SeosObject? {
    override fun invoke(): SeosObject? = stream.readObject()
}
