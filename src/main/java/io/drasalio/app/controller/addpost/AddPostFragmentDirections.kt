/*
 * Provides the one argument-free navigation action from the add-post fragment to the Unsplash
 * fragment, through a companion function only.
 */
package io.drasalio.app.controller.addpost

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class AddPostFragmentDirections private constructor() {
    companion object {
        fun actionAddPostFragmentToUnsplashFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_addPostFragment_to_unsplashFragment)
    }
}
