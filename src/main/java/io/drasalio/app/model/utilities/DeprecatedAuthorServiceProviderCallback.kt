/*
 * Completion handler for a service-provider profile request. It dismisses the progress dialog
 * before anything else, so the dialog closes on success and failure alike. The exception is never
 * inspected. Only a non-null profile leads to navigation, and the whole profile object goes into
 * the bundle.
 */
package io.drasalio.app.model.utilities

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.drasalio2.R

class DeprecatedAuthorServiceProviderCallback(
    private val progressDialog: ProgressDialogWrapper,
    private val fragment: BaseFragment
) : (ServiceProviderProfile?, Exception?) -> Unit {
    override fun invoke(serviceProviderProfile: ServiceProviderProfile?, exception: Exception??) {
        progressDialog.dismiss()
        if (serviceProviderProfile == null) return

        fragment.findNavController().navigate(
            R.id.serviceProviderProfileFragment,
            bundleOf("ARG_SERVICE_PROVIDER_PROFILE" to serviceProviderProfile),
            fragment.navOptions
        )
    }
}
