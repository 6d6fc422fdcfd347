/*
 * Shows a services screen made of four rows (service providers, perks, bookings, external
 * services), each run by a strategy object that owns one row view and one FastItemAdapter. When
 * the view is created, the strategies are built, collected in listStrategies and set up. Each row
 * is then filled with loading items, and a single API request fetches the data for all rows. The
 * response is handed to each strategy's onSuccess, while a request error swaps the whole content
 * container for a screen-level error container. Strategies call back through the
 * DisplayItemsRowStrategyHost methods to switch their own row between content, empty and error
 * states.
 */
package io.drasalio.app.controller.services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.LogoFragment
import io.drasalio.app.controller.services.strategy.BookingsDisplayItemsRowStrategy
import io.drasalio.app.controller.services.strategy.ExternalServicesDisplayItemsRowStrategy
import io.drasalio.app.controller.services.strategy.PerksDisplayItemsRowStrategy
import io.drasalio.app.controller.services.strategy.ServiceProvidersDisplayItemsRowStrategy
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.bottomnavigation.BottomNavFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.invisibleUnless
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.core.utils.runForEach
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentServicesBinding
import io.drasalio.app.controller.services.model.ServicesDisplayResponse

class ServicesFragment : LogoFragment(), BottomNavFragment, DisplayItemsRowStrategyHost {

    /**
     * Assigned in onViewCreated before loadDisplayData runs, so onSuccess can read these fields by
     * the time the API callback fires.
     */
    private lateinit var serviceProvidersListStrategy: ServiceProvidersDisplayItemsRowStrategy
    private lateinit var perksListStrategy: PerksDisplayItemsRowStrategy
    private lateinit var bookingsListStrategy: BookingsDisplayItemsRowStrategy
    private lateinit var externalServicesListStrategy: ExternalServicesDisplayItemsRowStrategy

    /**
     * Adapters live as fragment fields rather than per view, so a recreated view hands the same
     * adapter instances to its new strategies.
     */
    private val serviceProvidersItemAdapter = FastItemAdapter<AbstractItem<*, *>>()
    private val perksItemAdapter = FastItemAdapter<AbstractItem<*, *>>()
    private val bookingsItemAdapter = FastItemAdapter<AbstractItem<*, *>>()
    private val externalServicesItemAdapter = FastItemAdapter<AbstractItem<*, *>>()

    /**
     * Holds the strategies in construction order so that setup and loading items can be applied to
     * all rows in one runForEach call.
     */
    private val listStrategies = ArrayList<BaseDisplayItemsRowStrategy<*>>()

    private fun getAllListStrategies() = listStrategies.toTypedArray()

    companion object {
        // Passed as the only argument of getServicesDisplay, so one value covers the request for
        // every row.
        const val PAGE_SIZE = 5
    }

    // Fragment lifecycle

    override fun onResume() {
        super.onResume()

        val analyticsData = AnalyticsData().menu("services")
        // Paired with endTracking in onPause, so each visible period of the screen is tracked
        // once.
        Analytics.startTracking(AnalyticsScreen.MENU, analyticsData)

        hostToolbar.configuration =
            AppBarConfiguration(getString(io.drasalio.drasalio2.R.string.title_services), false, false)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.MENU)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // With setHasOptionsMenu(true) this callback runs, and clearing the menu drops any items
        // added earlier so the screen shows no option items.
        menu.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Without this clear, a recreated view would add four more strategies next to the old
        // ones, which are bound to the destroyed view.
        listStrategies.clear()

        // Each strategy receives this fragment as host, the nav controller and navOptions, its own
        // adapter, and the row view found by id in the current view.
        serviceProvidersListStrategy = ServiceProvidersDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            serviceProvidersItemAdapter,
            requireView().findViewById<View>(R.id.rowServices)
        ).also {
            listStrategies.add(it)
        }

        perksListStrategy = PerksDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            perksItemAdapter,
            requireView().findViewById<View>(R.id.rowPerks)
        ).also {
            listStrategies.add(it)
        }

        bookingsListStrategy = BookingsDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            bookingsItemAdapter,
            requireView().findViewById<View>(R.id.rowBookings)
        ).also {
            listStrategies.add(it)
        }

        externalServicesListStrategy = ExternalServicesDisplayItemsRowStrategy(
            this,
            findNavController(),
            navOptions,
            externalServicesItemAdapter,
            requireView().findViewById<View>(R.id.rowExternal)
        ).also {
            listStrategies.add(it)
        }

        // Setup runs on every strategy before any data or loading items reach the adapters.
        runForEach({ it: BaseDisplayItemsRowStrategy<*> ->
            it.setup()
        }, *getAllListStrategies())

        loadDisplayData()
    }

    // Display items list methods

    private fun loadDisplayData() {
        // Loading items fill each row right away, so the rows show placeholders while the request
        // is in flight.
        showLoadingIndicators()

        DrasalioApi.service.getServicesDisplay(
            PAGE_SIZE
        ).process(ServicesDisplayResponse::class.java) { response, e ->
            if (view == null || !isAdded) return@process
            onResponse(response, e)
        }
    }

    private fun showLoadingIndicators() {
        runForEach({ it: BaseDisplayItemsRowStrategy<*> ->
            it.fillAdapterWithLoadingItems()
        }, *getAllListStrategies())
    }

    private fun onResponse(response: ServicesDisplayResponse?, error: Exception?) {
        // An error wins over any response, and nothing is passed to the strategies in that case.
        if (error != null) {
            showErrorState(io.drasalio.drasalio2.R.string.error_server_error)
        } else {
            hideErrorState()
            // With no error but a null response, every strategy's onSuccess receives null through
            // the safe calls below.
            onSuccess(response)
        }
    }

    private fun onSuccess(response: ServicesDisplayResponse?) {
        serviceProvidersListStrategy.onSuccess(response?.serviceProvidersData)
        perksListStrategy.onSuccess(response?.perksData)
        bookingsListStrategy.onSuccess(response?.bookingsData)
        // The definition is assigned only when present, otherwise the strategy keeps its earlier
        // value; it is set after bookingsListStrategy.onSuccess has already run with the bookings
        // data.
        response?.timeFrameOptionsDefinition?.let {
            bookingsListStrategy.timeFrameOptionsDefinition = it
        }
        externalServicesListStrategy.onSuccess(response?.externalServicesData)
    }

    // Error state

    private fun showErrorState(textRes: Int) {
        // Screen-level error: the whole content container is hidden, and the error container is
        // shown with the given message.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.errorStateContainer).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.errorStateContainer)
            .findViewById<TextView>(R.id.errorStateTextView).setText(textRes)
    }

    private fun hideErrorState() {
        // Undoes showErrorState on every successful response, so a retry after an error brings the
        // content back.
        requireView().findViewById<LinearLayout>(R.id.contentContainer).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.errorStateContainer).visibility = View.GONE
    }

    // DisplayItemsRowStrategyHost

    override fun showContentRowState(row: View, showViewAll: Boolean) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        // The view-all button appears only when the strategy passes showViewAll = true.
        row.findViewById<TextView>(R.id.viewAllButton).invisibleUnless(showViewAll)
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.GONE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.GONE
    }

    override fun showEmptyRowState(row: View, customText: String?) {
        // An empty row is removed from the layout with GONE, and customText is not used.
        row.visibility = View.GONE
    }

    override fun showErrorRowState(row: View, customText: String?) {
        row.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        // INVISIBLE rather than GONE keeps the button's space in the row.
        row.findViewById<TextView>(R.id.viewAllButton).visibility = View.INVISIBLE
        row.findViewById<ImageView>(R.id.emptyStateImageView).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.emptyStateLabel).visibility = View.VISIBLE
        // Falls back to the generic server error text when the strategy supplies no custom text.
        row.findViewById<TextView>(R.id.emptyStateLabel).text =
            customText ?: string(io.drasalio.drasalio2.R.string.error_server_error)
    }

    /**
     * Lets strategies reach this fragment through the host interface.
     */
    override val fragment get() = this

    // Back button presses

    override fun onBackPressed(): Boolean {
        return false
    }
}
