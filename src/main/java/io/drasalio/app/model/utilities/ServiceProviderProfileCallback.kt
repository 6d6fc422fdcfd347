/*
 * Handles the result of a service provider profile request as a function of profile and error. It
 * closes the progress dialog, then either opens the service provider profile screen with the
 * profile in its arguments or shows the error in an alert.
 */
package io.drasalio.app.model.utilities

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
import io.drasalio.drasalio2.R

class ServiceProviderProfileCallback(
    private val progressDialog: ProgressDialogWrapper,
    private val fragment: BaseFragment
) : (ServiceProviderProfile?, Exception?) -> Unit {
    override fun invoke(serviceProviderProfile: ServiceProviderProfile?, exception: Exception??) {
        // Dismissing first means the dialog closes whether the request succeeded or failed.
        progressDialog.dismiss()
        // A null profile means nothing to show, so the request's error is shown and there is no
        // navigation.
        if (serviceProviderProfile == null) {
            if (exception != null) fragment.context?.let { Utilities.displayAlert(it, exception) }
            return
        }

        fragment.findNavController().navigate(
            R.id.serviceProviderProfileFragment,
            bundleOf("ARG_SERVICE_PROVIDER_PROFILE" to serviceProviderProfile),
            fragment.navOptions
        )
    }
}
