/*
 * Carries the single isUpdate navigation argument, converting it to and from a Bundle or a
 * SavedStateHandle under the key "isUpdate". Both readers fall back to false when the key is
 * absent, so empty input gives the default args.
 */
package io.drasalio.metering.presentation.unitselection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UnitSelectionFragmentArgs(
    val isUpdate: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isUpdate", this.isUpdate)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Stores the value under the same key that fromSavedStateHandle reads back.
        result.set("isUpdate", this.isUpdate)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UnitSelectionFragmentArgs {
            bundle.setClassLoader(UnitSelectionFragmentArgs::class.java.classLoader)
            val __isUpdate : Boolean
            // A missing key yields false, which matches the constructor default.
            if (bundle.containsKey("isUpdate")) {
                __isUpdate = bundle.getBoolean("isUpdate")
            } else {
                __isUpdate = false
            }
            return UnitSelectionFragmentArgs(__isUpdate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UnitSelectionFragmentArgs {
            val __isUpdate : Boolean?
            if (savedStateHandle.contains("isUpdate")) {
                __isUpdate = savedStateHandle["isUpdate"]
                // A key that is present but holds null is rejected. A missing key instead becomes
                // false, so setting handle["isUpdate"] = null makes this throw.
                if (__isUpdate == null) {
                    throw IllegalArgumentException("Argument \"isUpdate\" of type boolean does not support null values")
                }
            } else {
                __isUpdate = false
            }
            return UnitSelectionFragmentArgs(__isUpdate)
        }
    }
}
