/*
 * Opens the participants screen for an event on tap, passing the participant list and the separate
 * participantsCount field. A null list becomes an empty list, and a null event makes the tap do
 * nothing. The fragment must actually be a BaseFragment, because its navOptions are read through a
 * cast.
 */
package io.drasalio.app.model.utilities

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.BaseFragment
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.drasalio2.R

class ParticipantsClickListener(private val event: EventWrapper?, private val fragment: Fragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        event ?: return
        fragment.findNavController().navigate(
            R.id.participantsFragment,
            bundleOf(
                "participants" to (event.participants ?: listOf()),
                "participantsCount" to event.participantsCount
            ),
            (fragment as BaseFragment).navOptions
        )
    }
}
