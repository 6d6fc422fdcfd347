/*
 * Carries one required string argument, "selected", and converts it to and from a Bundle or
 * SavedStateHandle under that key. Both readers throw IllegalArgumentException when the key is
 * absent or maps to null.
 */
package io.drasalio.people.presentation.group

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class GroupNameFragmentArgs(
  public val selected: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selected", this.selected)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("selected", this.selected)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GroupNameFragmentArgs {
      // Sets the class loader before reading so bundle values unparcel with this class's loader.
      bundle.classLoader = GroupNameFragmentArgs::class.java.classLoader
      val __selected : String?
      if (bundle.containsKey("selected")) {
        __selected = bundle.getString("selected")
        if (__selected == null) {
          throw IllegalArgumentException("Argument \"selected\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selected\" is missing and does not have an android:defaultValue")
      }
      return GroupNameFragmentArgs(__selected)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GroupNameFragmentArgs {
      val __selected : String?
      if (savedStateHandle.contains("selected")) {
        __selected = savedStateHandle["selected"]
        if (__selected == null) {
          throw IllegalArgumentException("Argument \"selected\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"selected\" is missing and does not have an android:defaultValue")
      }
      return GroupNameFragmentArgs(__selected)
    }
  }
}
