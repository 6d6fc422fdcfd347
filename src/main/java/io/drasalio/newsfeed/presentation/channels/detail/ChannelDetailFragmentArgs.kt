/*
 * Holds the channel id needed to open the detail screen and converts it to and from a Bundle and a
 * SavedStateHandle, always under the key "channelId". Both readers need the key to be present with
 * a non-null value and throw IllegalArgumentException otherwise. The writers always put the key,
 * so a value written by toBundle or toSavedStateHandle reads back as the same id.
 */
package io.drasalio.newsfeed.presentation.channels.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChannelDetailFragmentArgs(
    val channelId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelDetailFragmentArgs {
            // The class loader is set before any value is read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = ChannelDetailFragmentArgs::class.java.classLoader
            // There are two separate failures: a missing key gives the "required argument"
            // message, while a key mapped to null gives the "non-null" message.
            val __channelId: String?
            if (bundle.containsKey("channelId")) {
                __channelId = bundle.getString("channelId")
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return ChannelDetailFragmentArgs(__channelId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChannelDetailFragmentArgs {
            // This follows the same rules as fromBundle, but no class loader is involved because
            // the handle holds values directly.
            val __channelId : String?
            if (savedStateHandle.contains("channelId")) {
                __channelId = savedStateHandle["channelId"]
                if (__channelId == null) {
                    throw IllegalArgumentException("Argument \"channelId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"channelId\" is missing and does not have an android:defaultValue")
            }
            return ChannelDetailFragmentArgs(__channelId)
        }
    }

    /**
     * This is the inverse of fromBundle, so passing the result to fromBundle gives an equal
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("channelId", this.channelId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["channelId"] = this.channelId
        return result
    }
}
