package io.drasalio.app.model.utilities

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.model.user.User
import io.drasalio.drasalio2.R

/**
 * Callback class for fetching user profile details
 */
class UserProfileCallback(
    private val progressDialog: ProgressDialogWrapper,
    private val fragment: BaseFragment
) : (User?, Exception?) -> Unit {
    /**
     * The dialog is dismissed before the null check, so a failed fetch still closes it. Without a
     * user, the user profile screen is not opened and the request's error is shown.
     */
    override fun invoke(user: User?, exception: Exception?) {
        progressDialog.dismiss()
        if (user == null) {
            if (exception != null) fragment.context?.let { Utilities.displayAlert(it, exception) }
            return
        }

        fragment.findNavController().navigate(
            R.id.userProfileFragment,
            bundleOf("userId" to user.id),
            fragment.navOptions
        )
    }
}
