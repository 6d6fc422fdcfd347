/*
 * Supplies the navigation action from the comments screen to a user profile; it carries no
 * arguments and cannot be instantiated.
 */
package io.drasalio.app.controller.newsfeed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class CommentsFragmentDirections private constructor() {
    companion object {
        fun actionCommentsFragmentToUserProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_commentsFragment_to_userProfileFragment)
    }
}
