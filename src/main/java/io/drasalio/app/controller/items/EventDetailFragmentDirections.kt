/*
 * Builds the navigation directions for leaving the event detail screen. Each companion factory
 * wraps one action ID in an ActionOnlyNavDirections, which carries no arguments, so a screen that
 * needs a bundle has to be opened by ID instead.
 */
package io.drasalio.app.controller.items

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

/**
 * The private constructor means the class is never instantiated, and only the companion factories
 * are used.
 */
class EventDetailFragmentDirections private constructor() {
    companion object {
        fun actionEventDetailFragmentToEventPaymentConfirmationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_eventPaymentConfirmationFragment)

        fun actionEventDetailFragmentToUserProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_userProfileFragment)

        fun actionEventDetailFragmentToCompanyProfileFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_companyProfileFragment)

        fun actionEventDetailFragmentToParticipantsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_eventDetailFragment_to_participantsFragment)
    }
}
