package io.drasalio.acs.presentation.hid

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the HID settings screen: the id of the card it shows, as
 * HidFragmentDirections.toHidSettings puts it under "itemId".
 */
data class HidSettingsFragmentArgs(
    val itemId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HidSettingsFragmentArgs {
            bundle.classLoader = HidSettingsFragmentArgs::class.java.classLoader
            val itemId = bundle.getString("itemId")
                ?: throw IllegalArgumentException("Required argument \"itemId\" is missing or null")
            return HidSettingsFragmentArgs(itemId)
        }
    }
}
