/*
 * Builds the navigation action to the Airfob settings screen, putting cardId into the arguments
 * Bundle under the same "cardId" key that AirfobFragmentArgs reads.
 */
package io.drasalio.acs.presentation.airfob

import android.os.Bundle

import androidx.navigation.NavDirections

import io.drasalio.android.acs.R

class AirfobFragmentDirections private constructor() {
  private data class ToAirfobSettings(
    val cardId: String
  ) : NavDirections {
    override val actionId: Int = R.id.toAirfobSettings

    /**
     * A new Bundle is built on each access, so changing one returned Bundle does not affect later
     * ones.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardId", this.cardId)
        return result
      }
  }

  companion object {
    fun toAirfobSettings(cardId: String): NavDirections = ToAirfobSettings(cardId)
  }
}
