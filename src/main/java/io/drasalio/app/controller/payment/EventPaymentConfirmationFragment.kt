/*
 * Shows the purchase confirmation for an event. On first creation it records the current user as a
 * participant and announces this through local broadcasts, then fills the shared confirmation
 * layout with the title, order number and details. Invoice fields are read from the wrapper first,
 * with its nested event as fallback. Analytics tracking for the screen runs between resume and
 * pause.
 */
package io.drasalio.app.controller.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.rating.ReviewModule
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.event.helpers.EventUser
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.drasalio2.R

class EventPaymentConfirmationFragment : PaymentConfirmationFragment() {
  private lateinit var event: EventWrapper
  private val broadcaster = LocalBroadcastManager.getInstance(App.context)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // ARG_EVENT is required: a missing value throws at the !!, and a null arguments bundle leaves
    // event uninitialized, so later access throws.
    arguments?.let {
      event = it.getParcelable<EventWrapper>(ARG_EVENT)!!
      isRepeatedConfirmation = it.getBoolean(ARG_REPEATED)
    }

    // The savedInstanceState check keeps a recreated fragment from adding the user and
    // broadcasting again; repeated confirmations skip this step too.
    if (!isRepeatedConfirmation && savedInstanceState == null) {
      // Save event to calendar
      val updatedParticipants = ArrayList(event.participants ?: emptyList()).apply {
        // Requires a logged-in user; a null User.current throws here.
        add(EventUser.from(User.current!!))
      }
      val updatedParticipantsModel  = ArrayList(event.event.participants ?: emptyList()).apply {
        add(User.current!!)
      }

      event.isParticipating = true
      event.event.isParticipating = true

      // This broadcast is sent after the participating flags are set but before the new
      // participant lists are assigned to the event.
      Intent("saveEventToCalendar").let {
        it.putExtra("event", event)
        broadcaster.sendBroadcast(it)
      }

      event.participants = updatedParticipants
      event.event.participants = updatedParticipantsModel

      Intent("user joined created").let {
        broadcaster.sendBroadcast(it)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView().findViewById<TextView>(R.id.item_name).text = event.title

    val invoiceNumber = event.invoiceNumber ?: event.event.invoiceNumber
    // A missing ticket count shows as 0, and a missing price shows as an empty string.
    val purchasedTicketCount = event.purchasedTicketCount ?: event.event.purchasedTicketCount ?: 0
    val invoicePrice = event.invoicePrice ?: event.event.invoicePrice

    if (invoiceNumber != null) {
      requireView().findViewById<TextView>(R.id.label_order_no).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.label_order_no).text = String.format(
              getString(R.string.label_order_no), invoiceNumber)
    } else {
      requireView().findViewById<TextView>(R.id.label_order_no).visibility = View.GONE
    }

    val detailsContainer = requireView().findViewById<ViewGroup>(R.id.detailsContainer)
    inflateDetails(detailsContainer, listOf(
            Pair(getString(R.string.label_date), event.event.getDateOfEvent(requireActivity())),
            Pair(getString(R.string.label_number_of_tickets), purchasedTicketCount.toString()),
            Pair(getString(R.string.label_price), invoicePrice?.formatted ?: "")))

    // The rating dialog is requested on every view creation, including after recreation, whenever
    // a current activity exists.
    val activity = BaseActivity.currentActivity
    if (activity != null) {
      ReviewModule.showRatingDialog(activity)
    }
  }

  override fun onResume() {
    super.onResume()
    Analytics.startTracking(AnalyticsScreen.EVENT_PAYMENT_CONFIRMATION)
  }

  override fun onPause() {
    super.onPause()
    Analytics.endTracking(AnalyticsScreen.EVENT_PAYMENT_CONFIRMATION)
  }

  companion object {
    const val ARG_EVENT = "ARG_EVENT"
    const val ARG_REPEATED = "ARG_REPEATED"
  }
}
