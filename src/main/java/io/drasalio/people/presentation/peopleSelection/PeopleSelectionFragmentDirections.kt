/*
 * Builds the navigation action to the group-name destination, carrying the joined selection as a
 * "selected" string argument.
 */
package io.drasalio.people.presentation.peopleSelection

import android.os.Bundle
import androidx.navigation.NavDirections
import io.drasalio.android.people.R

class PeopleSelectionFragmentDirections private constructor() {
  private data class ToGroupName(
    val selected: String
  ) : NavDirections {
    override val actionId: Int = R.id.toGroupName

    /**
     * A new Bundle is built from the stored field on every access.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("selected", this.selected)
      return result
    }
  }

  companion object {
    fun toGroupName(selected: String): NavDirections = ToGroupName(selected)
  }
}
