/*
 * Click handler that opens the event payment screen for the given event, passing only ARG_EVENT,
 * without the ARG_REPEATED flag the confirmation handler sets.
 */
package io.drasalio.app.controller.items

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.drasalio2.R

internal class EventDetailFragmentSetupRegisterActionClosure4(
        private val event: EventWrapper,
        private val fragment: EventDetailFragment
) : (View) -> Unit {
    /**
     * The clicked view is not used.
     */
    override fun invoke(v: View) = fragment.findNavController().navigate(
            R.id.action_eventDetailFragment_to_eventPaymentFragment,
            bundleOf("ARG_EVENT" to event),
            fragment.navOptions
    )
}
