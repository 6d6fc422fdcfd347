/*
 * Holds the channel filter screen's one navigation argument, currentFollowingMode, and moves it to
 * and from a Bundle or a SavedStateHandle under the same key. The value may be null, but the key
 * is still required: both factory methods throw IllegalArgumentException when the key is absent.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChannelFilterFragmentArgs(
  val currentFollowingMode: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // A null mode is still stored under the key, so fromBundle later finds the key and rebuilds
    // the same null value.
    __result.putString("currentFollowingMode", this.currentFollowingMode)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("currentFollowingMode", this.currentFollowingMode)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChannelFilterFragmentArgs {
      // The bundle's class loader is set to the one that loaded this class before any value is
      // read.
      bundle.classLoader = ChannelFilterFragmentArgs::class.java.classLoader
      val __currentFollowingMode : String?
      if (bundle.containsKey("currentFollowingMode")) {
        __currentFollowingMode = bundle.getString("currentFollowingMode")
      } else {
        throw IllegalArgumentException("Required argument \"currentFollowingMode\" is missing and does not have an android:defaultValue")
      }
      return ChannelFilterFragmentArgs(__currentFollowingMode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelFilterFragmentArgs {
      val __currentFollowingMode : String?
      if (savedStateHandle.contains("currentFollowingMode")) {
        __currentFollowingMode = savedStateHandle["currentFollowingMode"]
      } else {
        throw IllegalArgumentException("Required argument \"currentFollowingMode\" is missing and does not have an android:defaultValue")
      }
      return ChannelFilterFragmentArgs(__currentFollowingMode)
    }
  }
}
