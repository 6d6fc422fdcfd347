/*
 * Provides the NavDirections for each action that leaves the main newsfeed screen, with one
 * factory per destination, such as details, comments, chat, profiles, membership cards and event
 * payment. Each call wraps a generated action id in a new ActionOnlyNavDirections. That object
 * carries no arguments, so navigate(directions) takes the destination and options from the
 * navigation graph and passes an empty arguments bundle.
 */
package io.drasalio.app.mvvm.newsfeed.view

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

/**
 * The private constructor means the companion functions are the only way to use this class.
 */
class Newsfeed2FragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new object, and the route it stands for is defined by the action id in
     * the graph resource, not here.
     */
    fun actionNewsfeed2FragmentToNewsfeedDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_newsfeedDetailFragment)

    fun actionNewsfeed2FragmentToCommentsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_commentsFragment)

    fun actionNewsfeed2FragmentToUserProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_userProfileFragment)

    fun actionNewsfeed2FragmentToServicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_servicesFragment)

    fun actionNewsfeed2FragmentToMySpaceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_mySpaceFragment)

    fun actionNewsfeed2FragmentToConversationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_conversationsFragment)

    fun actionNewsfeed2FragmentToBuildingProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_buildingProfileFragment)

    fun actionNewsfeed2FragmentToParticipantsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_participantsFragment)

    fun actionNewsfeed2FragmentToChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_chatFragment)

    fun actionNewsfeed2FragmentToMyFeedbackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_myFeedbackFragment)

    fun actionNewsfeed2FragmentToMembershipCardDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_membershipCardDetailFragment)

    fun actionNewsfeed2FragmentToMembershipCardScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_membershipCardScannerFragment)

    fun actionNewsfeed2FragmentToEventPaymentFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newsfeed2Fragment_to_eventPaymentFragment)
  }
}
