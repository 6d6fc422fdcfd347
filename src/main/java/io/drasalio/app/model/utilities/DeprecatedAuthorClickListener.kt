/*
 * Handles a tap on an AuthorDeprecated, which embeds the user or service-provider object itself
 * rather than only an id. A USER author goes straight to the user profile screen with the embedded
 * user's id, with no request made. A SUPPLIER author triggers a profile-display request, and
 * DeprecatedAuthorServiceProviderCallback closes the dialog and navigates. If the matching
 * embedded object is null, or the type is anything else, the tap is ignored.
 */
package io.drasalio.app.model.utilities

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.author.AuthorDeprecated
import io.drasalio.app.model.model.serviceprovider.ServiceProvider
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User
import io.drasalio.drasalio2.R

class DeprecatedAuthorClickListener(
    private val author: AuthorDeprecated,
    private val fragment: BaseFragment,
    private val activity: BaseActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (author.type) {
            AuthorDeprecated.AuthorTypeDeprecated.USER -> {
                // Uses the same userId bundle key and destination as UserProfileCallback, so both
                // paths open the profile the same way.
                val user: User = author.user ?: return
                fragment.findNavController().navigate(
                    R.id.userProfileFragment,
                    bundleOf("userId" to user.id),
                    fragment.navOptions
                )
            }
            AuthorDeprecated.AuthorTypeDeprecated.SUPPLIER -> {
                // Returning before the dialog is created means a missing serviceProvider never
                // leaves a dialog on screen.
                val serviceProvider: ServiceProvider = author.serviceProvider ?: return
                val progressDialog: ProgressDialogWrapper = activity.showProgressDialog()

                // The products count is fixed at 5 for every request. The dialog is dismissed by the
                // callback once the call completes.
                DrasalioApi.service.getServiceProviderProfileDisplay(
                    serviceProviderId = serviceProvider.id,
                    productsCount = 5
                ).process(
                    clazz = ServiceProviderProfile::class.java,
                    completionHandler = DeprecatedAuthorServiceProviderCallback(
                        progressDialog, fragment
                    )
                )
            }
            else -> {}
        }
    }
}
