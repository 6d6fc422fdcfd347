/*
 * Builds NavDirections by hand. Each action pairs a destination id with a Bundle of its arguments,
 * and the private Directions class carries both to the navigation call.
 */
package io.drasalio.app.model.utilities

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.user.User
import io.drasalio.drasalio2.R

/** The feed's navigation to a user's profile and to an event's participants, with their arguments. */
class FeedFragmentDirections private constructor() {

	private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

	companion object {
		/**
		 * Passes only user.id on, so this overload leads to the same destination and bundle as the
		 * String one.
		 */
		fun actionFeedToUserProfile(user: User): NavDirections = actionFeedToUserProfile(user.id)

		fun actionFeedToUserProfile(userId: String): NavDirections =
			Directions(R.id.userProfileFragment, bundleOf("userId" to userId))

		/**
		 * The array goes into the bundle as an ArrayList and its size as participantsCount. A null
		 * array gives a null list with a count of 0, and three participants give a count of 3.
		 */
		fun actionFeedToParticipantsList(participants: Array<EventUser>?): NavDirections =
			Directions(R.id.participantsFragment, bundleOf(
				"participants" to participants?.let { ArrayList(it.toList()) },
				"participantsCount" to (participants?.size ?: 0)
			))
	}
}
