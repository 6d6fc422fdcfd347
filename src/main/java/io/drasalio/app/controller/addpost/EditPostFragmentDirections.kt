/*
 * Provides the one argument-free navigation action from the edit-post fragment to the Unsplash
 * fragment, through a companion function only.
 */
package io.drasalio.app.controller.addpost

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class EditPostFragmentDirections private constructor() {
    companion object {
        fun actionEditPostFragmentToUnsplashFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_editPostFragment_to_unsplashFragment)
    }
}
