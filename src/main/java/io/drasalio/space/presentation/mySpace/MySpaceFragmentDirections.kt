/*
 * Builds navigation directions away from the My Space screen: toSpaceDetail wraps a space id in a
 * private NavDirections, while actionToInviteUser carries only an action id and no arguments.
 */
package io.drasalio.space.presentation.mySpace

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.android.space.R

class MySpaceFragmentDirections private constructor() {
  private data class ToSpaceDetail(
    public val spaceId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.toSpaceDetail

    /**
     * A new Bundle is built on every read, holding the id under the key spaceId.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("spaceId", this.spaceId)
        return result
      }
  }

  public companion object {
    public fun toSpaceDetail(spaceId: String): NavDirections = ToSpaceDetail(spaceId)

    public fun actionToInviteUser(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_inviteUser)
  }
}
