/*
 * Carries the single required justChecking flag between destinations and converts it to and from a
 * Bundle or a SavedStateHandle under the key "justChecking". Both readers throw
 * IllegalArgumentException when the key is absent, because no default is defined.
 */
package io.drasalio.auth.presentation.screen.addspace

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class AddSpaceFragmentArgs(
  public val justChecking: Boolean,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("justChecking", this.justChecking)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("justChecking", this.justChecking)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddSpaceFragmentArgs {
      bundle.setClassLoader(AddSpaceFragmentArgs::class.java.classLoader)
      val __justChecking : Boolean
      // getBoolean alone would return false for a missing key, so this containsKey check is what
      // makes the argument required.
      if (bundle.containsKey("justChecking")) {
        __justChecking = bundle.getBoolean("justChecking")
      } else {
        throw IllegalArgumentException("Required argument \"justChecking\" is missing and does not have an android:defaultValue")
      }
      return AddSpaceFragmentArgs(__justChecking)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddSpaceFragmentArgs {
      // The value is nullable because the handle can hold a null entry under a present key. That
      // case is rejected separately from a missing key.
      val __justChecking : Boolean?
      if (savedStateHandle.contains("justChecking")) {
        __justChecking = savedStateHandle["justChecking"]
        if (__justChecking == null) {
          throw IllegalArgumentException("Argument \"justChecking\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"justChecking\" is missing and does not have an android:defaultValue")
      }
      return AddSpaceFragmentArgs(__justChecking)
    }
  }
}
