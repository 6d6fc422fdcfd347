/*
 * Builds the navigation action that leads to the HID settings destination. It pairs the action id
 * R.id.toHidSettings with a bundle holding a non-null itemId.
 */
package io.drasalio.acs.presentation.hid

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.drasalio.android.acs.R

class HidFragmentDirections private constructor() {
    private data class ToHidSettings(
        val itemId: String
    ) : NavDirections {
        override val actionId = R.id.toHidSettings 

        /**
         * The getter runs on each access, so every read returns a new Bundle.
         */
        override val arguments: Bundle
            @Suppress("DEPRECATION")
            get() {
                return bundleOf(
                    "itemId" to itemId
                )
            }
    }

    companion object {
        
        fun toHidSettings(
            itemId: String
        ): NavDirections = ToHidSettings(itemId)
    }
}
