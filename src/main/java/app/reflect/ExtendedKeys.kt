package app.reflect

import com.assaabloy.mobilekeys.api.ble.BleSessionReport

/** Written from its caller (BleOpeningController): the mobile keys that keep the reports of the reader sessions. */
interface ExtendedKeys {
    val channelStore: MutableList<BleSessionReport>
}
