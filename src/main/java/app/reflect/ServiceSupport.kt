package app.reflect

import android.content.Context
import com.assaabloy.mobilekeys.api.ble.BleSupportHelper
import com.assaabloy.mobilekeys.api.hce.NfcSupportHelper

/** Whether the phone can reach readers at all: over Bluetooth LE or as an NFC card. */
object ServiceSupport {
    @JvmStatic
    fun isSupported(context: Context): Boolean =
        BleSupportHelper.supportsBle(context) || NfcSupportHelper.supportsNfc(context)
}
