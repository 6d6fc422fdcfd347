/*
 * Shows a community screen with two horizontal rows, events and shared items, each driven by its
 * own row strategy, plus a card that opens the people screen. When the view is created, it builds
 * both strategies over their adapters and row views, collects them, runs setup on each, then fills
 * them with loading placeholders and requests the first page of each list. Each request callback
 * drops late results, then passes the array to its strategy or switches the row to its error
 * state. Strategies reach back through the host interface to the three row-state methods, which
 * toggle the list, the view-all button and the empty-state views. Analytics tracking for the menu
 * screen starts in onResume and ends in onPause.
 */
package io.drasalio.app.controller.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.controller.LogoFragment
import io.drasalio.app.controller.community.strategy.EventsDisplayItemsRowStrategy
import io.drasalio.app.controller.community.strategy.SharingDisplayItemsRowStrategy
import io.drasalio.app.controller.items.itemslist.ItemsListHelper
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.bottomnavigation.BottomNavFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.invisibleUnless
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.core.utils.runForEach
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentCommunityBinding

class CommunityFragment : LogoFragment(), BottomNavFragment, DisplayItemsRowStrategyHost {

    companion object {
        /**
         * Both requests ask for page 1 with this many entries, so each row shows at most five
         * results.
         */
        const val PAGE_SIZE = 5
    }

    private lateinit var eventsListStrategy: EventsDisplayItemsRowStrategy
    private lateinit var sharingListStrategy: SharingDisplayItemsRowStrategy

    /**
     * The adapters are created once per fragment instance, while the strategies that wrap them are
     * rebuilt each time the view is created.
     */
    private var eventsItemAdapter = FastItemAdapter<AbstractItem<*, *>>()
    private var sharingItemAdapter = FastItemAdapter<AbstractItem<*, *>>()

    private val _allListStrategies = ArrayList<BaseDisplayItemsRowStrategy<*>>()
    /**
     * Returns a fresh array copy so it can be spread into the vararg of runForEach.
     */
    private val allListStrategies get() = _allListStrategies.toTypedArray()

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.MENU, AnalyticsData().menu("community"))
        hostToolbar.configuration = AppBarConfiguration(getString(R.string.title_community), false)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.MENU)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after the super call leaves this screen with no option items in the toolbar.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this flag, onCreateOptionsMenu is not called and the menu is not cleared.
        setHasOptionsMenu(true)
        setupPeopleView()
        // onViewCreated can run again on the same fragment after its view is recreated; clearing
        // keeps strategies bound to old row views out of the list.
        _allListStrategies.clear()
        eventsListStrategy = EventsDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            eventsItemAdapter,
            this.view?.findViewById<View>(R.id.rowEvents)!!
        ).also { _allListStrategies.add(it) }
        sharingListStrategy = SharingDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            sharingItemAdapter,
            this.view?.findViewById<View>(R.id.rowSharing)!!
        ).also { _allListStrategies.add(it) }
        // Every strategy is set up before loadDisplayData puts loading items into its adapter.
        runForEach({ it.setup() }, *allListStrategies)
        loadDisplayData()
    }

    private fun setupPeopleView() {
        val button = view?.findViewById<View>(R.id.viewPeopleCard)!!
        button.clickWithDebounce {
            findNavController().navigate(R.id.peopleFragment, null, navOptions)
        }
    }

    private fun loadDisplayData() {
        // Placeholders go into both rows before the requests start; the later onSuccess or error
        // call replaces them.
        showLoadingIndicators()
        DrasalioApi.service.listEvents(1, PAGE_SIZE).process(
            Array<EventWrapper>::class.java
        ) { wrappers: Array<EventWrapper>?, e: Exception? ->
            // Ignore results that arrive after the view is gone
            if (view == null || !isAdded) {
                return@process
            }
            if (e != null) {
                showErrorRowState(view?.findViewById(R.id.rowEvents)!!, string(R.string.error_server_error))
            } else {
                eventsListStrategy.onSuccess(wrappers)
            }
        }

        // The two services take page and size in opposite order: listEvents gets (1, PAGE_SIZE)
        // while listItems gets (PAGE_SIZE, 1). Building.current!! throws if no current building is
        // set.
        DrasalioApi.service.listItems(
            Building.current!!.id,
            ItemsListHelper.SHARING_ITEM_CATEGORIES.toIntArray(),
            PAGE_SIZE,
            1
        ).process(
            Array<Item>::class.java
        ) { items: Array<Item>?, e: Exception? ->
            if (view == null || !isAdded) {
                return@process
            }
            if (e != null) {
                showErrorRowState(view?.findViewById(R.id.rowSharing)!!, string(R.string.error_server_error))
            } else {
                sharingListStrategy.onSuccess(items)
            }
        }
    }

    private fun showLoadingIndicators() {
        runForEach({ it.fillAdapterWithLoadingItems() }, *allListStrategies)
    }

    override fun showContentRowState(row: View, showViewAll: Boolean) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        // The view-all button is shown only when the strategy passes true.
        row.findViewById<TextView>(R.id.viewAllButton).invisibleUnless(showViewAll)
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.GONE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.GONE
    }

    override fun showEmptyRowState(row: View, customText: String?) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        // INVISIBLE keeps the button's layout space, so the row header keeps its shape while the
        // list is hidden.
        row.findViewById<TextView>(R.id.viewAllButton).visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.VISIBLE
        // A null customText falls back to the generic no-items message.
        row.findViewById<TextView>(R.id.emptyStateLabel).text = customText ?: string(R.string.error_no_items)
    }

    override fun showErrorRowState(row: View, customText: String?) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        row.findViewById<TextView>(R.id.viewAllButton).visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.VISIBLE
        // This differs from the empty state only in its fallback text, the server-error message.
        row.findViewById<TextView>(R.id.emptyStateLabel).text = customText ?: string(R.string.error_server_error)
    }

    /**
     * Lets strategies reach this fragment through the host interface.
     */
    override val fragment get() = this

    override fun onBackPressed() = false
}
