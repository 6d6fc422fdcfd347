/*
 * Carries the single required eventId navigation argument for the calendar event details screen
 * and converts it to and from a Bundle or a SavedStateHandle under the key "eventId". The to-
 * methods write the value, and the companion's from- methods read it back. Those readers throw
 * IllegalArgumentException when the key is missing or its value is null, so a round trip gives
 * back an equal instance.
 */
package io.drasalio.newsfeed.presentation.postDetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CalendarEventDetailsFragmentArgs(
    public val eventId: String,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle =
        Bundle().apply {
            this.putString("eventId", this@CalendarEventDetailsFragmentArgs.eventId)
        }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        this["eventId"] = this@CalendarEventDetailsFragmentArgs.eventId
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CalendarEventDetailsFragmentArgs {
            // Sets the bundle's class loader before reading, so stored values are read back with
            // this class's loader.
            bundle.setClassLoader(CalendarEventDetailsFragmentArgs::class.java.classLoader)
            val __eventId: String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
                // A key that is present but holds null still fails, as a separate case from the
                // missing key below.
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return CalendarEventDetailsFragmentArgs(__eventId)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CalendarEventDetailsFragmentArgs {
            val __eventId: String?
            if (savedStateHandle.contains("eventId")) {
                // Applies the same two checks as fromBundle: both a missing key and a null value
                // throw.
                __eventId = savedStateHandle["eventId"]
                if (__eventId == null) {
                    throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            return CalendarEventDetailsFragmentArgs(__eventId)
        }
    }
}
