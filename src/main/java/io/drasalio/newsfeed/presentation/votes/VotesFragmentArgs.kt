/*
 * Converts the single required postId argument between a typed object and either a Bundle or a
 * SavedStateHandle, in both directions. Both readers throw IllegalArgumentException when the key
 * is absent or holds null. Both writers use the same "postId" key, so a round trip returns an
 * equal object.
 */
package io.drasalio.newsfeed.presentation.votes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class VotesFragmentArgs(
  val postId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("postId", this.postId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["postId"] = this.postId
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VotesFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this class's loader.
      bundle.classLoader = VotesFragmentArgs::class.java.classLoader
      val __postId : String?
      if (bundle.containsKey("postId")) {
        __postId = bundle.getString("postId")
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      return VotesFragmentArgs(__postId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): VotesFragmentArgs {
      // This follows the same rules as fromBundle but reads from the handle, where no class loader
      // is needed.
      val __postId : String?
      if (savedStateHandle.contains("postId")) {
        __postId = savedStateHandle["postId"]
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      return VotesFragmentArgs(__postId)
    }
  }
}
