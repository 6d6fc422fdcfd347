/*
 * Provides one navigation action, with no arguments, from the participants screen to the
 * user-profile screen, reached only through the companion.
 */
package io.drasalio.app.controller.people

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class ParticipantsFragmentDirections private constructor() {
    companion object {
        fun actionParticipantsFragmentToUserProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_participantsFragment_to_userProfileFragment)
    }

}
