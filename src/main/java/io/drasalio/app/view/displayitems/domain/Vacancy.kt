/*
 * Occupancy counts plus a validity flag, parcelable and parsed from JSON.
 */
package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vacancy(val free: Int, @SerializedName("out_of") val outOf: Int, @SerializedName("is_valid") val isValid: Boolean) : Parcelable {
  /**
   * Free 3 with outOf 12 gives 0.25; outOf 0 gives NaN or Infinity, not an exception.
   */
  val freeFraction get() = free.toDouble() / outOf.toDouble()
}
