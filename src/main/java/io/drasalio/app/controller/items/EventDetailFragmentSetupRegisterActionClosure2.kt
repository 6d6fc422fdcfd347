/*
 * Click handler that moves from the event detail screen to payment confirmation, passing the event
 * and a repeated flag in the bundle and reusing the fragment's navOptions.
 */
package io.drasalio.app.controller.items

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.drasalio2.R

internal class EventDetailFragmentSetupRegisterActionClosure2(
        private val event: EventWrapper,
        private val fragment: EventDetailFragment
) : (View) -> Unit {
    /**
     * The clicked view is ignored; navigation goes through the fragment's NavController, so the
     * fragment must still be hosted when the click arrives.
     */
    override fun invoke(v: View) = fragment.findNavController().navigate(
            R.id.action_eventDetailFragment_to_eventPaymentConfirmationFragment,
            bundleOf(
                    "ARG_EVENT" to event,
                    "ARG_REPEATED" to true
            ),
            fragment.navOptions
    )
}
