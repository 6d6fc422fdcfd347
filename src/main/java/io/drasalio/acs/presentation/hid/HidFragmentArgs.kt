/*
 * Holds the nullable itemId navigation argument and converts it to and from a Bundle or
 * SavedStateHandle under the same "itemId" key. Both from-methods require the key to be present
 * but accept a null value stored under it. So an absent key throws, while a null id passes
 * through.
 */
package io.drasalio.acs.presentation.hid

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class HidFragmentArgs(
    val itemId: String?,
) : NavArgs {

    @Suppress("DEPRECATION")
    fun toBundle() = bundleOf(
        "itemId" to itemId,
    )

    /**
     * Builds a new handle that holds only itemId, which fromSavedStateHandle can read back
     * unchanged, a null value included.
     */
    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("itemId", itemId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HidFragmentArgs {
            bundle.classLoader = HidFragmentArgs::class.java.classLoader
            val itemId = when {
                bundle.containsKey("itemId") -> bundle.getString("itemId")
                else -> throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return HidFragmentArgs(itemId)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HidFragmentArgs {
            val itemId : String? = when {
                savedStateHandle.contains("itemId") -> savedStateHandle["itemId"]
                else -> throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return HidFragmentArgs(itemId)
        }
    }
}
