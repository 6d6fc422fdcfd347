/*
 * Builds the NavDirections for the three actions that leave the overview: history (unitId and
 * statType), help (statType) and units (isUpdate). Each private data class pairs an R.id action
 * with an arguments Bundle. The classes and the outer constructor are private, so the companion
 * factories are the only way to get instances, and equality goes by the carried values.
 */
package io.drasalio.metering.presentation.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.drasalio.android.metering.R
import io.drasalio.metering.domain.model.StatType
import java.io.Serializable

public class OverviewFragmentDirections private constructor() {
  private data class ToHistory(
    public val unitId: String,
    public val statType: StatType,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_history

    /**
     * A new Bundle is built on every read. "unitId" is a string, and "statType" follows the same
     * Parcelable-then-Serializable rule as OverviewFragmentArgs, throwing
     * UnsupportedOperationException for any other type.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("unitId", this.unitId)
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
  }

  private data class ToHelp(
    public val statType: StatType,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_help

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Only "statType" is written; this action carries no unit id.
        val result = Bundle()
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
  }

  private data class ToUnits(
    public val isUpdate: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.to_units

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Always written, even when false, so the destination sees an explicit value instead of an
        // absent key.
        result.putBoolean("isUpdate", this.isUpdate)
        return result
      }
  }

  public companion object {
    public fun toHistory(unitId: String, statType: StatType): NavDirections = ToHistory(unitId,
        statType)

    public fun toHelp(statType: StatType): NavDirections = ToHelp(statType)

    /**
     * Calling with no argument sends isUpdate = false.
     */
    public fun toUnits(isUpdate: Boolean = false): NavDirections = ToUnits(isUpdate)
  }
}
