/*
 * Converts the single rescheduleVisitId navigation argument between a typed value and either a
 * Bundle or a SavedStateHandle, using one fixed key. The key must be present, but its value may be
 * null. A missing key throws IllegalArgumentException, while a key stored with null yields a null
 * rescheduleVisitId. The four conversion methods must keep the same key string, or round trips
 * will fail.
 */
package io.drasalio.visitors.presentation.screen

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

internal data class AddVisitFragmentArgs(
    val rescheduleVisitId: String?
) : NavArgs {
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when the value is null, so fromBundle finds it and does not
        // throw.
        result.putString("rescheduleVisitId", this.rescheduleVisitId)
        return result
    }

    @Suppress("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["rescheduleVisitId"] = this.rescheduleVisitId
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): AddVisitFragmentArgs {
            // Sets this class's loader on the bundle before any values are read from it.
            bundle.classLoader = AddVisitFragmentArgs::class.java.classLoader
            val __rescheduleVisitId : String?
            if (bundle.containsKey("rescheduleVisitId")) {
                __rescheduleVisitId = bundle.getString("rescheduleVisitId")
            } else {
                throw IllegalArgumentException("Required argument \"rescheduleVisitId\" is missing and does not have an android:defaultValue")
            }
            return AddVisitFragmentArgs(__rescheduleVisitId)
        }

        @JvmStatic
        @Suppress("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddVisitFragmentArgs {
            val __rescheduleVisitId : String?
            if (savedStateHandle.contains("rescheduleVisitId")) {
                __rescheduleVisitId = savedStateHandle["rescheduleVisitId"]
            } else {
                throw IllegalArgumentException("Required argument \"rescheduleVisitId\" is missing and does not have an android:defaultValue")
            }
            return AddVisitFragmentArgs(__rescheduleVisitId)
        }
    }
}
