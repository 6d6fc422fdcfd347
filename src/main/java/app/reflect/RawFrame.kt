package app.reflect

import com.assaabloy.mobilekeys.api.ble.OpeningStatus

/** Written from its caller (BleOpeningController): the reader's end-of-transmission control frame; its type 1 (status word 9000) is an opening. */
class RawFrame(frame: ByteArray) {
    private val control = ControlFrame(frame)

    fun status(): OpeningStatus =
        if (control.type == ControlFrame.TYPE_1) OpeningStatus.SUCCESS else OpeningStatus.READER_FAILURE
}
