/*
 * Carries the comments screen's navigation arguments, a required postId and an optional commentId,
 * and converts them to and from a Bundle or a SavedStateHandle under the same two keys. The two
 * from methods require postId to be present and non-null and throw IllegalArgumentException
 * otherwise, while a missing commentId becomes null. Writing with toBundle and reading back with
 * fromBundle, or the SavedStateHandle pair, yields an equal instance.
 */
package io.drasalio.newsfeed.presentation.comments

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CommentsFragmentArgs(
  val postId: String,
  val commentId: String? = null,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The key strings here must match the ones read in fromBundle and fromSavedStateHandle, or
    // postId will be reported as missing.
    result.putString("postId", this.postId)
    result.putString("commentId", this.commentId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["postId"] = this.postId
    result["commentId"] = this.commentId
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("UNCHECKED_CAST","DEPRECATION")
    fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
      bundle.setClassLoader(CommentsFragmentArgs::class.java.classLoader)
      val __postId : String?
      if (bundle.containsKey("postId")) {
        __postId = bundle.getString("postId")
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      val __commentId : String?
      if (bundle.containsKey("commentId")) {
        __commentId = bundle.getString("commentId")
      } else {
        __commentId = null
      }
      return CommentsFragmentArgs(__postId, __commentId)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CommentsFragmentArgs {
      val __postId : String?
      if (savedStateHandle.contains("postId")) {
        __postId = savedStateHandle["postId"]
        if (__postId == null) {
          throw IllegalArgumentException("Argument \"postId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
      }
      val __commentId : String?
      if (savedStateHandle.contains("commentId")) {
        __commentId = savedStateHandle["commentId"]
      } else {
        __commentId = null
      }
      return CommentsFragmentArgs(__postId, __commentId)
    }
  }
}
