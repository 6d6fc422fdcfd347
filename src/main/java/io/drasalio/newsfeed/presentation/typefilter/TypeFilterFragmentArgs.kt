/*
 * Holds the screen's single navigation argument, a nullable post type name, and converts it to and
 * from a Bundle or SavedStateHandle under the key "currentPostType". Both readers require the key
 * to be present but accept a null value. For example, a bundle holding currentPostType=null gives
 * args with null, while a bundle without the key throws IllegalArgumentException.
 */
package io.drasalio.newsfeed.presentation.typefilter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TypeFilterFragmentArgs(
  val currentPostType: String?,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString stores the key even when the value is null, so fromBundle can read back what this
    // writes.
    result.putString("currentPostType", this.currentPostType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["currentPostType"] = this.currentPostType
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TypeFilterFragmentArgs {
      bundle.classLoader = TypeFilterFragmentArgs::class.java.classLoader
      val __currentPostType : String?
      if (bundle.containsKey("currentPostType")) {
        __currentPostType = bundle.getString("currentPostType")
      } else {
        throw IllegalArgumentException("Required argument \"currentPostType\" is missing and does not have an android:defaultValue")
      }
      return TypeFilterFragmentArgs(__currentPostType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TypeFilterFragmentArgs {
      val __currentPostType : String?
      if (savedStateHandle.contains("currentPostType")) {
        __currentPostType = savedStateHandle["currentPostType"]
      } else {
        throw IllegalArgumentException("Required argument \"currentPostType\" is missing and does not have an android:defaultValue")
      }
      return TypeFilterFragmentArgs(__currentPostType)
    }
  }
}
