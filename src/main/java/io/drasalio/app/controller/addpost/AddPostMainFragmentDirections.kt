/*
 * Builds argument-free navigation actions from the main add-post fragment to the add,
 * send-feedback and edit fragments, each an ActionOnlyNavDirections for one action ID; the private
 * constructor leaves only the companion functions usable.
 */
package io.drasalio.app.controller.addpost

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class AddPostMainFragmentDirections private constructor() {
    companion object {
        fun actionAddPostMainFragmentToAddPostFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addPostMainFragment_to_addPostFragment)

        fun actionAddPostMainFragmentToSendFeedbackFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addPostMainFragment_to_sendFeedbackFragment)

        fun actionAddPostMainFragmentToEditPostFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addPostMainFragment_to_editPostFragment)
    }
}
