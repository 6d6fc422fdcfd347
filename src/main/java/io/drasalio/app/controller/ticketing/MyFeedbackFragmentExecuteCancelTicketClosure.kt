/*
 * Retrofit callback for a ticket-cancel request. The progress dialog closes first on every path. A
 * 2xx status shows a success toast and gives the fragment the old ticket plus a cancelled copy so
 * it can replace the list entry. Any other status shows a server-error alert. A transport failure
 * logs and shows a network-error alert. All UI work is skipped when the fragment has no context.
 */
package io.drasalio.app.controller.ticketing

import android.util.Log
import android.widget.Toast
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.ticketing.domain.Ticket
import io.drasalio.app.controller.ticketing.domain.TicketStatus
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFeedbackFragmentExecuteCancelTicketClosure internal constructor(private val progress: ProgressDialogWrapper?, private val fragment: MyFeedbackFragment, private val ticket: Ticket): Callback<ResponseBody?> {

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        progress?.dismiss()

        val statusCode = response.code()

        // Any 2xx counts, so a 204 with no body still marks the ticket cancelled.
        if (statusCode in 200..299) {
            fragment.context?.let {
                Toast.makeText(fragment.context, R.string.success_ticket_cancelled, Toast.LENGTH_SHORT).show()
                // copy changes only the status and keeps every other field of the ticket.
                val newTicket = ticket.copy(status = TicketStatus.CANCELLED)
                fragment.updateTicketItem(oldTicket = ticket, updatedTicket = newTicket)
            }

        } else {
            fragment.context?.let {
                Utilities.displayAlert(context = fragment.context!!, resourceId = R.string.error_server_error)
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Log.e("Ticket Update", "Failed to update ticket.")
        progress?.dismiss()
        fragment.context?.let {
            Utilities.displayAlert(context = fragment.context!!, resourceId = R.string.error_network_error)
        }
    }
}
