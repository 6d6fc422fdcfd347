/*
 * Carries the single required issueId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle, both under the key "issueId". The to-methods write the value, and the static
 * from-methods read it back. They reject input where the key is absent or holds null, so a built
 * instance always has a non-null id.
 */
package io.drasalio.ticketing.presentation.issueDetail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IssueDetailFragmentArgs(
    val issueId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("issueId", this.issueId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["issueId"] = this.issueId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueDetailFragmentArgs {
            // Sets the loader before any value is read, so the bundle unmarshals with this class's
            // own loader.
            bundle.classLoader = IssueDetailFragmentArgs::class.java.classLoader
            val __issueId : String?
            if (bundle.containsKey("issueId")) {
                __issueId = bundle.getString("issueId")
                // A key that is present but holds null fails just like a missing key, only with a
                // different message.
                if (__issueId == null) {
                    throw IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue")
            }
            return IssueDetailFragmentArgs(__issueId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                IssueDetailFragmentArgs {
            val __issueId : String?
            if (savedStateHandle.contains("issueId")) {
                __issueId = savedStateHandle["issueId"]
                if (__issueId == null) {
                    throw IllegalArgumentException("Argument \"issueId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"issueId\" is missing and does not have an android:defaultValue")
            }
            return IssueDetailFragmentArgs(__issueId)
        }
    }
}
