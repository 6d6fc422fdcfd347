/*
 * Carries the single required navigation argument cardId and converts it to and from a Bundle and
 * a SavedStateHandle, both under the key "cardId". The two factory methods reject a missing key or
 * a null value with IllegalArgumentException. Because of that, every instance they build has a
 * non-null cardId.
 */
package io.drasalio.acs.presentation.airfob

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AirfobSettingsFragmentArgs(
    val cardId: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("cardId", this.cardId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This uses the same key that fromSavedStateHandle reads, so the two methods round-trip.
        result.set("cardId", this.cardId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirfobSettingsFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels its
            // contents with this class's loader.
            bundle.classLoader = AirfobSettingsFragmentArgs::class.java.classLoader
            val __cardId: String?
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getString("cardId")
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return AirfobSettingsFragmentArgs(cardId = __cardId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AirfobSettingsFragmentArgs {
            val __cardId: String?
            if (savedStateHandle.contains("cardId")) {
                // The indexed get is untyped, and its result is assigned directly to a nullable
                // String.
                __cardId = savedStateHandle["cardId"]
                if (__cardId == null) {
                    throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            }
            return AirfobSettingsFragmentArgs(cardId = __cardId)
        }
    }
}
