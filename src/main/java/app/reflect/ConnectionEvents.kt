package app.reflect

import com.assaabloy.mobilekeys.api.ble.OpeningResult
import com.assaabloy.mobilekeys.api.ble.OpeningStatus
import com.assaabloy.mobilekeys.api.ble.OpeningType
import com.assaabloy.mobilekeys.api.ble.Reader

/** Written from its caller (BleOpeningController): a reader connection opened, closed with a result, or failed, as posted on the SDK's event bus. */
class ConnectionEvents private constructor(
    val reader: Reader?,
    val openingType: OpeningType?,
    val status: OpeningStatus?,
    val result: OpeningResult?,
) {
    companion object {
        @JvmStatic
        fun openedEvent(reader: Reader, type: OpeningType) = ConnectionEvents(reader, type, null, null)

        @JvmStatic
        fun closedEvent(reader: Reader?, result: OpeningResult) =
            ConnectionEvents(reader, result.openingType, result.openingStatus, result)

        @JvmStatic
        fun failedEvent(reader: Reader?, type: OpeningType?, status: OpeningStatus) = ConnectionEvents(reader, type, status, null)
    }
}
