/*
 * Shows the user's reported tickets in a paged list with pull-to-refresh, endless scrolling and an
 * option to cancel eligible tickets. reloadTickets fetches page 1 and replaces the list, and
 * loadMoreTickets appends a later page while a progress footer shows. Both go through loadTickets,
 * which hops to the main thread and hands the result to onItemsLoaded. onItemsLoaded applies the
 * result only while the view is attached, but it always runs the completion callback. Tapping a
 * ticket leads to a confirm dialog and an asynchronous status update, and updateTicketItem swaps
 * the matching row in place.
 */
package io.drasalio.app.controller.ticketing

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import io.drasalio.app.common.EndlessRecyclerOnScrollListener
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.ticketing.domain.Ticket
import io.drasalio.app.controller.ticketing.domain.TicketStatus
import io.drasalio.app.controller.ticketing.domain.UpdateTicketRequest
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.adapteritems.TicketItem
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.viewIsUsable
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class MyFeedbackFragment : NoLogoFragment() {

    /**
     * Second sub-adapter, registered at order 1 so its items render after the ticket rows; it
     * holds only the progress footer during incremental loads.
     */
    private lateinit var footerAdapter: ItemAdapter<AbstractItem<*, *>>
    private lateinit var fastItemAdapter: FastItemAdapter<AbstractItem<*, *>>
    /**
     * Shared paging state used by setup, reload and load-more; it is lateinit, so reaching it
     * before onViewCreated has run setupItemAdapter throws.
     */
    private lateinit var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.MY_FEEDBACK)

        hostToolbar.apply {
            configuration = (
                AppBarConfiguration(
                    title = getString(R.string.label_reported_issues),
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(AnalyticsScreen.MY_FEEDBACK)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes items added elsewhere, so this screen shows no action items.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onCreateOptionsMenu above to be called at all.
        setHasOptionsMenu(true)

        setupItemAdapter()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
            .setOnRefreshListener { reloadTickets() }

        // The initial fetch runs only on a fresh creation, not when the fragment is recreated from
        // saved state.
        if (savedInstanceState == null) {
            reloadTickets()
        }
    }

    private fun setupItemAdapter() {
        // create a new adapter
        fastItemAdapter = FastItemAdapter()

        // configure the adapter
        footerAdapter = ItemAdapter.items<AbstractItem<*, *>>()
        // Order index 1 places the footer adapter after the main item adapter, whatever the ticket
        // count.
        fastItemAdapter.addAdapter(1, footerAdapter)

        // tapping a ticket offers to cancel it
        fastItemAdapter.withOnClickListener { _, _, item, _ ->
            if (item is TicketItem) {
                cancelTicket(item.ticket)
            }
            // Returning true marks every click as handled, including clicks on the progress
            // footer.
            true
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fastItemAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Only the inner ticket adapter is passed on, so the footer's progress item is not part of
        // it.
        val itemAdapter: ItemAdapter<AbstractItem<*, *>> = fastItemAdapter.itemAdapter
        endlessRecyclerOnScrollListener = MyFeedbackFragmentSetupItemAdapterClosure2(
            this,
            itemAdapter,
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(endlessRecyclerOnScrollListener)
    }

    private fun loadTickets(
        page: Int,
        isIncremental: Boolean,
        onComplete: () -> Unit
    ) {
        // The callback receives either tickets or an error, and it is posted to the main looper
        // because adapter and view changes must run on the UI thread.
        process(DrasalioApi.service.listMyTickets(page, PAGE_SIZE), Array<Ticket>::class.java) { tickets, error ->
            Handler(Looper.getMainLooper()).post {
                onItemsLoaded(tickets, error, isIncremental, onComplete)
            }
        }
    }

    private fun onItemsLoaded(
        tickets: Array<Ticket>?,
        error: Exception?,
        isIncremental: Boolean,
        onComplete: () -> Unit
    ) {
        // A full reload resets the paging state first, even when the request failed.
        if (!isIncremental) {
            endlessRecyclerOnScrollListener.resetState()
        }

        if (error != null) {
            if (view != null && isAdded) {
                Utilities.displayAlert(requireContext(), error)
            }
            // The completion callback still runs on error, so callers can stop their spinners and
            // clear their loading flags.
            onComplete()
            return
        }

        if (view != null && isAdded) {
            // An empty page means different things: when appending, paging has reached its end;
            // when refreshing, the list becomes empty.
            if (tickets.isNullOrEmpty()) {
                if (isIncremental) {
                    endlessRecyclerOnScrollListener.onReachedEnd()
                } else {
                    fastItemAdapter.itemAdapter.set(listOf())
                }
            } else {
                val newItems = tickets.toList().map {
                    TicketItem(it)
                }

                if (isIncremental) {
                    fastItemAdapter.itemAdapter.add(newItems)
                    endlessRecyclerOnScrollListener.onMoreItemsLoaded()
                } else {
                    fastItemAdapter.itemAdapter.set(newItems)
                }
            }

            onComplete()
        } else {
            // When detached, the results are dropped but the callback still runs.
            onComplete()
        }
    }

    private fun cancelTicket(ticket: Ticket) {
        // Only a ticket that is still NEW and not yet sent to the facility management system can
        // be cancelled; any other ticket shows a toast.
        if (ticket.status == TicketStatus.NEW && !ticket.isSentToFacilityManagementSystem) {
            showCancelTicketDialog(ticket)
        } else {
            Toast.makeText(context, R.string.error_cannot_cancel_ticket, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showCancelTicketDialog(ticket: Ticket) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.title_cancel_ticket)
            .setPositiveButton(R.string.button_confirm) { _, _ -> executeCancelTicket(ticket) }
            .setNegativeButton(R.string.button_dismiss, null)
            .show()
    }

    private fun executeCancelTicket(ticket: Ticket) {
        val updateTicketRequest = UpdateTicketRequest(status = TicketStatus.CANCELLED)
        // The progress dialog is shown only while an activity is attached, otherwise this is null;
        // either way it goes to the request callback.
        val progressDialogWrapper = activity?.let {
            @Suppress("USELESS_CAST")
            (activity as BaseActivity).showProgressDialog()
        }

        DrasalioApi.service.updateTicketStatus(ticket.id, updateTicketRequest)
            .enqueue(MyFeedbackFragmentExecuteCancelTicketClosure(progressDialogWrapper, this, ticket))
    }

    /**
     * Matches by ticket id rather than object identity and does nothing if no row has that id, for
     * example after a reload removed it. The position comes from the combined adapter, so the
     * replacement lands in the same row.
     */
    fun updateTicketItem(oldTicket: Ticket, updatedTicket: Ticket) {
        val ticketItem = fastItemAdapter.adapterItems
            .filterIsInstance<TicketItem>()
            .firstOrNull { it.ticket.id == oldTicket.id }

        if (ticketItem != null) {
            val adapterPosition = fastItemAdapter.getAdapterPosition(ticketItem)
            val updatedTicketItem = TicketItem(updatedTicket)
            fastItemAdapter[adapterPosition] = updatedTicketItem
        }
    }

    private fun reloadTickets() {
        // Set before the request and cleared in the completion callback, so the listener sees a
        // load in progress for the whole refresh.
        endlessRecyclerOnScrollListener.loading = true
        val swipeContainer = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        swipeContainer.isRefreshing = true
        loadTickets(1, false) {
            endlessRecyclerOnScrollListener.loading = false
            // After a refresh, the listener checks whether another page should be requested, for
            // example when page 1 does not fill the screen.
            if (viewIsUsable()) {
                endlessRecyclerOnScrollListener.loadMoreIfNeeded(view?.findViewById(R.id.recyclerView)!!)
            }
            if (viewIsUsable()) {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isRefreshing = false
            }
        }
    }

    /** Loads the given page of tickets and appends it, showing a progress footer while loading.
     */
    fun loadMoreTickets(currentPage: Int) {
        // The footer change is posted rather than applied directly, so the adapter is not changed
        // while the RecyclerView is still dispatching the current scroll or layout pass.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).post {
            footerAdapter.clear()
            footerAdapter.add(
                ProgressItem().withEnabled(
                    false
                )
            )
        }
        // Swipe refresh is disabled while a page is appended, so a full reload cannot start over
        // an incremental one.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_container).isEnabled = false

        // The completion callback removes the footer and re-enables swipe refresh, but only if the
        // view is still usable.
        loadTickets(currentPage, true) {
            if (viewIsUsable()) {
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.post { footerAdapter.clear() }
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)?.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * Each request asks for at most 10 tickets; a reload always asks for page 1, and load-more
         * asks for whatever page number it is given.
         */
        private const val PAGE_SIZE = 10
    }
}
