/*
 * Moves the two arguments of the post-creation screen between a typed object and the two key-value
 * containers used for navigation, Bundle and SavedStateHandle. toBundle and toSavedStateHandle
 * write both values under the keys "preselectedType" and "postId". fromBundle and
 * fromSavedStateHandle read them back under the same keys, so those key strings must match across
 * all four methods. Each reader requires both keys to be present. A missing key, or a null
 * preselectedType, ends in IllegalArgumentException.
 */
package io.drasalio.newsfeed.presentation.createPost

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.drasalio.newsfeed.domain.model.PostType
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CreatePostFragmentArgs(
    val preselectedType: PostType,
    val postId: String?
) : NavArgs {
    /**
     * Chooses how to store preselectedType by testing PostType's class at run time, first for
     * Parcelable and then for Serializable. An enum type lands in the Serializable branch because
     * every Java and Kotlin enum implements Serializable. A type that is neither throws before
     * anything else is written.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PostType::class.java)) {
            @Suppress("NULL_CHECK_ON_KOTLIN_PARCELABLE")
            result.putParcelable("preselectedType", this.preselectedType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostType::class.java)) {
            result.putSerializable("preselectedType", this.preselectedType as Serializable)
        } else {
            throw UnsupportedOperationException(PostType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // postId is written even when it is null, so the key still exists and fromBundle's
        // containsKey check passes, giving back a null postId.
        result.putString("postId", this.postId)
        return result
    }

    /**
     * Uses the same type test and the same keys as toBundle, but fills a SavedStateHandle instead.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(PostType::class.java)) {
            @Suppress("NULL_CHECK_ON_KOTLIN_PARCELABLE")
            result.set("preselectedType", this.preselectedType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PostType::class.java)) {
            result.set("preselectedType", this.preselectedType as Serializable)
        } else {
            throw UnsupportedOperationException(PostType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null postId is stored under its key here as well, so fromSavedStateHandle treats it as
        // present.
        result.set("postId", this.postId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentArgs {
            // The class loader is set before reading so that a parcelled or serialized PostType
            // resolves against this app's classes when the bundle is unpacked.
            bundle.classLoader = io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentArgs::class.java.classLoader
            val __preselectedType : PostType?
            if (bundle.containsKey("preselectedType")) {
                if (Parcelable::class.java.isAssignableFrom(PostType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PostType::class.java)) {
                    // The unchecked cast throws ClassCastException if the key holds a value that
                    // is not a PostType.
                    __preselectedType = bundle.get("preselectedType") as PostType?
                } else {
                    throw UnsupportedOperationException(PostType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, because the constructor needs a non-null
                // PostType.
                if (__preselectedType == null) {
                    throw IllegalArgumentException("Argument \"preselectedType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preselectedType\" is missing and does not have an android:defaultValue")
            }
            // The key is required, but its value may be null; a bundle from toBundle with postId =
            // null yields args whose postId is null.
            val __postId : String?
            if (bundle.containsKey("postId")) {
                __postId = bundle.getString("postId")
            } else {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            return io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentArgs(__preselectedType, __postId)
        }

        /**
         * Mirrors fromBundle with the same checks and messages. It sets no class loader, since
         * values are read straight from the handle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentArgs {
            val __preselectedType : PostType?
            if (savedStateHandle.contains("preselectedType")) {
                if (Parcelable::class.java.isAssignableFrom(PostType::class.java) ||
                        Serializable::class.java.isAssignableFrom(PostType::class.java)) {
                    __preselectedType = savedStateHandle.get<PostType?>("preselectedType")
                } else {
                    throw UnsupportedOperationException(PostType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__preselectedType == null) {
                    throw IllegalArgumentException("Argument \"preselectedType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"preselectedType\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, a missing postId key fails even though a null value under the key
            // is accepted.
            val __postId : String?
            if (savedStateHandle.contains("postId")) {
                __postId = savedStateHandle.get<String?>("postId")
            } else {
                throw IllegalArgumentException("Required argument \"postId\" is missing and does not have an android:defaultValue")
            }
            return io.drasalio.newsfeed.presentation.createPost.CreatePostFragmentArgs(__preselectedType, __postId)
        }
    }
}
