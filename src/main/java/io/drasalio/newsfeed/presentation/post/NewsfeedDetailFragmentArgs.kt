/*
 * Holds the post detail screen's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. postId is required, while commentId and eventId are optional and default to
 * null. The two readers apply the same rules: a missing or null postId throws, and a missing
 * optional key reads as null.
 */
package io.drasalio.newsfeed.presentation.post

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsfeedDetailFragmentArgs(
    val postId: String,
    val commentId: String? = null,
    val eventId: String? = null
) : NavArgs {
    /**
     * All three keys are written even when their values are null. A round trip therefore keeps
     * commentId as a key that is present but null, and it reads back as null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("postId", this.postId)
        result.putString("commentId", this.commentId)
        result.putString("eventId", this.eventId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("postId", this.postId)
        result.set("commentId", this.commentId)
        result.set("eventId", this.eventId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsfeedDetailFragmentArgs {
            // The class loader is set before any read, so values are unparcelled with this class's
            // loader.
            bundle.classLoader = NewsfeedDetailFragmentArgs::class.java.classLoader
            // A missing key and a stored null raise IllegalArgumentException with different
            // messages, so the message tells the two cases apart.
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
            val __eventId : String?
            if (bundle.containsKey("eventId")) {
                __eventId = bundle.getString("eventId")
            } else {
                __eventId = null
            }
            return NewsfeedDetailFragmentArgs(__postId, __commentId, __eventId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsfeedDetailFragmentArgs {
            // Follows the same rules as fromBundle, checking key presence with contains before
            // reading. It doesn't set a class loader.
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
            val __eventId : String?
            if (savedStateHandle.contains("eventId")) {
                __eventId = savedStateHandle["eventId"]
            } else {
                __eventId = null
            }
            // Uses the same argument order as the constructor: postId, commentId, eventId.
            return NewsfeedDetailFragmentArgs(__postId, __commentId, __eventId)
        }
    }
}
