/*
 * Carries the single required spaceId navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle, always under the key "spaceId".
 */
package io.drasalio.space.presentation.spaceDetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SpaceDetailsFragmentArgs(
  val spaceId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("spaceId", this.spaceId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("spaceId", this.spaceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SpaceDetailsFragmentArgs {
      // Points the bundle at this class's class loader before any value is read from it.
      bundle.setClassLoader(SpaceDetailsFragmentArgs::class.java.classLoader)
      // A missing key and a present-but-null value each throw their own IllegalArgumentException,
      // so any args object returned has a non-null spaceId.
      val __spaceId : String?
      if (bundle.containsKey("spaceId")) {
        __spaceId = bundle.getString("spaceId")
        if (__spaceId == null) {
          throw IllegalArgumentException("Argument \"spaceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceId\" is missing and does not have an android:defaultValue")
      }
      return SpaceDetailsFragmentArgs(__spaceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SpaceDetailsFragmentArgs {
      // Applies the same missing-key and null-value rules as fromBundle, reading from the
      // SavedStateHandle instead.
      val __spaceId : String?
      if (savedStateHandle.contains("spaceId")) {
        __spaceId = savedStateHandle["spaceId"]
        if (__spaceId == null) {
          throw IllegalArgumentException("Argument \"spaceId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"spaceId\" is missing and does not have an android:defaultValue")
      }
      return SpaceDetailsFragmentArgs(__spaceId)
    }
  }
}
