/*
 * Wraps the single required statType navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "statType". Each conversion decides at runtime whether StatType
 * is Parcelable or Serializable and otherwise throws UnsupportedOperationException. Both readers
 * throw IllegalArgumentException when the key is absent or holds null. The writers and readers
 * must therefore keep the same key string.
 */
package io.drasalio.metering.presentation.help

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.drasalio.metering.domain.model.StatType
import java.io.Serializable

data class HelpFragmentArgs(
  val statType: StatType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // An enum StatType is Serializable through java.lang.Enum and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(StatType::class.java)) {
      result.putParcelable("statType", this.statType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StatType::class.java)) {
      result.putSerializable("statType", this.statType as Serializable)
    } else {
      throw UnsupportedOperationException(StatType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(StatType::class.java)) {
      result.set("statType", this.statType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(StatType::class.java)) {
      result.set("statType", this.statType as Serializable)
    } else {
      throw UnsupportedOperationException(StatType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HelpFragmentArgs {
      // Points unparcelling at this app's class loader before the value is read. Without it, a
      // Parcelable StatType may fail to be found when the bundle is unpacked.
      bundle.classLoader = HelpFragmentArgs::class.java.classLoader
      val __statType : StatType?
      if (bundle.containsKey("statType")) {
        if (Parcelable::class.java.isAssignableFrom(StatType::class.java) ||
            Serializable::class.java.isAssignableFrom(StatType::class.java)) {
          // A stored value of some other type fails this cast with ClassCastException rather than
          // with the messages below.
          __statType = bundle.get("statType") as StatType?
          if (__statType == null) {
            throw IllegalArgumentException("Argument \"statType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(StatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"statType\" is missing and does not have an android:defaultValue")
      }
      // Every other path has thrown, so __statType is known to be non-null here.
      return HelpFragmentArgs(__statType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HelpFragmentArgs {
      val __statType : StatType?
      if (savedStateHandle.contains("statType")) {
        if (Parcelable::class.java.isAssignableFrom(StatType::class.java) ||
            Serializable::class.java.isAssignableFrom(StatType::class.java)) {
          // SavedStateHandle keeps values as objects, so no class loader needs to be set before
          // this read.
          __statType = savedStateHandle.get<StatType?>("statType")
          if (__statType == null) {
            throw IllegalArgumentException("Argument \"statType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(StatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"statType\" is missing and does not have an android:defaultValue")
      }
      return HelpFragmentArgs(__statType)
    }
  }
}
