/*
 * Turns a tap on an author into a network fetch followed by navigation. A USER author is requested
 * by id, a SERVICE_PROVIDER author has its profile display requested, and any other type does
 * nothing. In both fetching branches the activity first shows a progress dialog. The dialog and
 * the fragment then go to the matching completion handler, UserProfileCallback or
 * ServiceProviderProfileCallback, which dismisses the dialog and navigates. The listener itself
 * never navigates.
 */
package io.drasalio.app.model.utilities

import android.view.View

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.author.Author
import io.drasalio.app.model.model.author.AuthorType
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.app.model.model.user.User

class AuthorClickListener(
    private val author: Author,
    private val activity: BaseActivity,
    private val fragment: BaseFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        when (author.type) {
            AuthorType.USER -> {
                val progressDialog: ProgressDialogWrapper = activity.showProgressDialog()
                // Only the author's id is sent; the response is parsed as a User, so the callback
                // receives a User or null.
                DrasalioApi.service.getUser(
                    userId = author.id
                ).process(
                    User::class.java,
                    completionHandler = UserProfileCallback(progressDialog, fragment)
                )
            }
            AuthorType.SERVICE_PROVIDER -> {
                val progressDialog: ProgressDialogWrapper = activity.showProgressDialog()
                // As in the user branch, the dialog is owned by the callback. The products count is
                // fixed at 5 here as well.
                DrasalioApi.service.getServiceProviderProfileDisplay(
                    serviceProviderId = author.id,
                    productsCount = 5
                ).process(
                    clazz = ServiceProviderProfile::class.java,
                    completionHandler = ServiceProviderProfileCallback(progressDialog, fragment)
                )
            }
            else -> {}
        }
    }
}
