/*
 * Holds the overview screen's two required navigation arguments and converts them to and from a
 * Bundle and a SavedStateHandle under the keys "unitId" and "statType". statType is written as
 * Parcelable if StatType implements it, otherwise as Serializable, and any other type raises
 * UnsupportedOperationException. Reading has no defaults: a missing key, or a key holding null,
 * throws IllegalArgumentException with a message that tells the two cases apart.
 */
package io.drasalio.metering.presentation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.drasalio.metering.domain.model.StatType
import java.io.Serializable

public data class OverviewFragmentArgs(
  public val unitId: String,
  public val statType: StatType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("unitId", this.unitId)
    // The check is made on StatType's class, not on the value, so every call takes the same
    // branch. Parcelable is tested first, so a type implementing both is stored as Parcelable. A
    // plain enum falls into the Serializable branch, because Java enums are Serializable.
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
   * Uses the same keys and the same type rule as toBundle, so fromSavedStateHandle can read the
   * result back.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("unitId", this.unitId)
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

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
      // The class loader is set before any read so that a Parcelable or Serializable StatType
      // stored in the bundle can be restored.
      bundle.setClassLoader(OverviewFragmentArgs::class.java.classLoader)
      val __unitId : String?
      if (bundle.containsKey("unitId")) {
        // containsKey can be true while the stored value is null. That case gets its own
        // "non-null" error, separate from the "missing" error below.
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
          // A value of a different type under "statType" fails this cast with ClassCastException,
          // not IllegalArgumentException.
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
      return OverviewFragmentArgs(__unitId, __statType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OverviewFragmentArgs {
      val __unitId : String?
      if (savedStateHandle.contains("unitId")) {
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
      return OverviewFragmentArgs(__unitId, __statType)
    }
  }
}
