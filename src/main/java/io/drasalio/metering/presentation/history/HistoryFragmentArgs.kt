/*
 * Holds the history screen's two required arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "unitId" and "statType". The writers store statType as
 * Parcelable or Serializable, depending on what StatType implements at runtime. The readers reject
 * a missing key or a null value with IllegalArgumentException. Every path throws
 * UnsupportedOperationException if StatType implements neither interface. Writer and reader pairs
 * must use identical keys.
 */
package io.drasalio.metering.presentation.history

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.drasalio.metering.domain.model.StatType
import java.io.Serializable

data class HistoryFragmentArgs(
  public val unitId: String,
  public val statType: StatType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("unitId", this.unitId)
    // Parcelable is tested first, so a type implementing both interfaces is stored as Parcelable.
    // If StatType is an enum, it is Serializable through java.lang.Enum and takes the second
    // branch.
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

  /**
   * Values go into the handle under the same keys that fromSavedStateHandle reads back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["unitId"] = this.unitId
    if (Parcelable::class.java.isAssignableFrom(StatType::class.java)) {
      result["statType"] = this.statType as Parcelable
    } else if (Serializable::class.java.isAssignableFrom(StatType::class.java)) {
      result["statType"] = this.statType as Serializable
    } else {
      throw UnsupportedOperationException(StatType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
      // The class loader is set before any read so that a Parcelable StatType is unparcelled with
      // this class's loader.
      bundle.setClassLoader(HistoryFragmentArgs::class.java.classLoader)
      val __unitId : String?
      if (bundle.containsKey("unitId")) {
        __unitId = bundle.getString("unitId")
        if (__unitId == null) {
          throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
      }
      val __statType : StatType?
      if (bundle.containsKey("statType")) {
        if (Parcelable::class.java.isAssignableFrom(StatType::class.java) ||
            Serializable::class.java.isAssignableFrom(StatType::class.java)) {
          // bundle.get returns the raw stored object, so the cast fails with ClassCastException if
          // a different type was stored under this key.
          __statType = bundle.get("statType") as StatType?
        } else {
          throw UnsupportedOperationException(StatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__statType == null) {
          throw IllegalArgumentException("Argument \"statType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"statType\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__unitId, __statType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryFragmentArgs {
      val __unitId : String?
      if (savedStateHandle.contains("unitId")) {
        // The SavedStateHandle getter is generic and unchecked. The declared String? type fixes
        // what the value is read as.
        __unitId = savedStateHandle["unitId"]
        if (__unitId == null) {
          throw IllegalArgumentException("Argument \"unitId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"unitId\" is missing and does not have an android:defaultValue")
      }
      val __statType : StatType?
      if (savedStateHandle.contains("statType")) {
        if (Parcelable::class.java.isAssignableFrom(StatType::class.java) ||
            Serializable::class.java.isAssignableFrom(StatType::class.java)) {
          // The declared StatType? type drives the unchecked read here. A mismatched stored value
          // surfaces only when it is used as StatType.
          __statType = savedStateHandle["statType"]
        } else {
          throw UnsupportedOperationException(StatType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__statType == null) {
          throw IllegalArgumentException("Argument \"statType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"statType\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__unitId, __statType)
    }
  }
}
