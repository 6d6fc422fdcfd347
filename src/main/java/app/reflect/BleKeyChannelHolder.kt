package app.reflect

import com.assaabloy.mobilekeys.api.ble.BleSessionReport

/**
 * Written from its caller (BleOpeningController): keeps the report of each reader session that the peripheral role
 * handled in the mobile keys' store, once the session's end frame is handled (with the time it was handled).
 */
class BleKeyChannelHolder(private val store: MutableList<BleSessionReport>) {
    private var startedAt = 0L

    /** A reader session starts now. */
    fun startTimeout() {
        startedAt = System.currentTimeMillis()
    }

    fun onFrameHandled(report: BleSessionReport, handledAt: Long) {
        report.logEvent("handled in " + (handledAt - startedAt) + " ms")
        store.add(report)
    }
}
