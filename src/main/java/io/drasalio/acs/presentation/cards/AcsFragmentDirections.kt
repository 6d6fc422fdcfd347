/*
 * Builds navigation directions for three actions: one without arguments, and two that each pass a
 * single string in a Bundle under a fixed key.
 */
package io.drasalio.acs.presentation.cards

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.android.acs.R

class AcsFragmentDirections private constructor() {
  companion object {
    fun toSalto(): NavDirections = ActionOnlyNavDirections(R.id.toSalto)

    fun toHid(itemId: String?): NavDirections = ToHid(itemId)

    fun toAirfobDetail(cardId: String): NavDirections = ToAirfobDetail(cardId)
  }

  /**
   * A null itemId is still stored under the "itemId" key rather than left out.
   */
  private data class ToHid(val itemId: String?) : NavDirections {
    override val actionId: Int = R.id.toHid

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("itemId", this.itemId)
        return result
      }
  }

  private data class ToAirfobDetail(val cardId: String) : NavDirections {
    override val actionId: Int = R.id.toAirfobDetail

    /**
     * Each read of arguments builds a new Bundle from cardId.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardId", this.cardId)
        return result
      }
  }
}
