/*
 * Supplies the navigation actions the newsfeed detail screen can take, to the comments, user
 * profile, participants and event payment screens. Each factory wraps an action id from the
 * navigation graph in ActionOnlyNavDirections, so no arguments travel with the action itself.
 */
package io.drasalio.app.mvvm.newsfeed.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class NewsfeedDetailFragmentDirections private constructor() {
  companion object {
    fun actionNewsfeedDetailFragmentToCommentsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeedDetailFragment_to_commentsFragment)

    fun actionNewsfeedDetailFragmentToUserProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeedDetailFragment_to_userProfileFragment)

    fun actionNewsfeedDetailFragmentToParticipantsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeedDetailFragment_to_participantsFragment)

    fun actionNewsfeedDetailFragmentToEventPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeedDetailFragment_to_eventPaymentFragment)
  }
}
