/*
 * Shows a paged, pull-to-refresh list whose loading, clicks, titles and analytics come from a
 * strategy chosen by the ARG_LIST_TYPE argument. onCreate must read the arguments before building
 * the strategy, because the strategy choice depends on the list type. The view then joins a header
 * adapter (category scroller), the strategy's item adapter and a footer adapter (progress item).
 * Two LiveData values drive reloads: a new category list selects its first entry, and a changed
 * selection reloads page 1. The strategy calls back through the host interface to report
 * categories and toggle the empty state.
 */
package io.drasalio.app.controller.items.itemslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.items.ProgressItem

import io.drasalio.app.common.EndlessRecyclerOnScrollListener
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.items.itemslist.strategy.BookingsDisplayItemsListStrategy
import io.drasalio.app.controller.items.itemslist.strategy.EventsDisplayItemsListStrategy
import io.drasalio.app.controller.items.itemslist.strategy.ExternalServicesDisplayItemsListStrategy
import io.drasalio.app.controller.items.itemslist.strategy.PerksDisplayItemsListStrategy
import io.drasalio.app.controller.items.itemslist.strategy.SharingDisplayItemsListStrategy
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptionsDefinition
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.GlideRequests
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.SpaceItemDecoration
import io.drasalio.app.view.adapteritems.CategoryScrollerItem
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.viewIsUsable
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import kotlinx.android.synthetic.main.fragment_items_list.*

open class DisplayItemsListFragment : NoLogoFragment(), DisplayItemsListStrategyHost {

    enum class ListType {
        SERVICE_PROVIDERS,
        AMENITIES,
        PERKS,
        EXTERNAL_SERVICES,
        SHARING,
        EVENTS,
        SERVICE_PROVIDER_PRODUCTS
    }

    companion object {
        const val ARG_LIST_TYPE = "ARG_LIST_TYPE"
        const val ARG_AVAILABLE_CATEGORIES = "ARG_AVAILABLE_CATEGORIES"
        const val ARG_TIME_FRAME_OPTIONS = "timeFrameOptions"

        /**
         * Not read anywhere in this class.
         */
        const val PAGE_SIZE = 10
    }

    // region Strategy Host Properties

    override lateinit var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener
    override lateinit var fastItemAdapter: FastItemAdapter<AbstractItem<*, *>>

    private var listType: ListType? = null // Defines which strategy to use
    protected lateinit var strategy: DisplayItemsListStrategy

    private lateinit var headerAdapter: ItemAdapter<AbstractItem<*, *>>
    private lateinit var footerAdapter: ItemAdapter<AbstractItem<*, *>>

    // Fallback used when the arguments carry no ARG_TIME_FRAME_OPTIONS parcelable; readArguments
    // replaces it otherwise.
    override var timeFrameOptionsDefinition: TimeFrameOptionsDefinition? = TimeFrameOptionsDefinition(
        false,
        TimeFrameOptions.defaultOption,
        arrayOf()
    )

    override val glide: GlideRequests by lazy {GlideApp.with(this)}

    // region Categories
    private val _selectedCategory = MutableLiveData<ServiceCategory?>()
    protected val selectedCategoryLiveData: LiveData<ServiceCategory?>
        get() = _selectedCategory

    private val _availableCategories = MutableLiveData<ArrayList<ServiceCategory>?>()
    protected val availableCategoriesLiveData: LiveData<ArrayList<ServiceCategory>?>
        get() = _availableCategories

    // Prepends ServiceCategory.ALL to the list it is given, so callers should pass a list they
    // own. Example: [A, B] is stored as [ALL, A, B]; a later [A, B] also becomes [ALL, A, B],
    // equals the stored list, and emits nothing, so the current selection and items stay. A null
    // or empty list is stored without ALL.
    private fun setAvailableCategories(value: ArrayList<ServiceCategory>?) {
        if (value != null && value.isNotEmpty()) {
            value.add(0, ServiceCategory.ALL)
        }

        if (_availableCategories.value == null || _availableCategories.value != value) {
            _availableCategories.value = value
        }
    }

    // Emits only on change, so picking the already-selected category does not trigger a reload.
    private fun setSelectedCategory(value: ServiceCategory?) {
        if (_selectedCategory.value != value) {
            _selectedCategory.value = value
        }
    }

    // Always emits, even for the current value, so the selection observer reloads the list anyway.
    protected fun forceSetSelectedCategory(value: ServiceCategory?) {
        _selectedCategory.value = value
    }
    // endregion

    // endregion

    // region Init & Parameters

    init {
        // Gives the LiveData a value so its observer fires once the view starts, which runs the
        // first reloadItems even when no category is ever chosen.
        _selectedCategory.value = null
    }

    // endregion

    // region Interface

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(strategy.analyticsScreen, strategy.analyticsData)
        hostToolbar.let {
            // context!! throws if the fragment is not attached.
            it.configuration = AppBarConfiguration(
                title = strategy.getScreenTitle(context!!)
            )
        }
    }

    override fun onPause() {
        super.onPause()

        Analytics.endTracking(strategy.analyticsScreen)
    }

    //Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops every menu item, so this screen shows an empty options menu.
        menu.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments.
        readArguments(arguments!!)

        strategy = provideItemsListStrategy(findNavController())
    }

    open fun readArguments(arguments: Bundle) {
        // Without this argument listType stays null and provideItemsListStrategy throws.
        if (arguments.getSerializable(ARG_LIST_TYPE) != null) {
            listType = arguments.getSerializable(ARG_LIST_TYPE) as ListType
        }

        if (arguments.getSerializable(ARG_AVAILABLE_CATEGORIES) != null) {
            @Suppress("UNCHECKED_CAST")
            setAvailableCategories(arguments.getSerializable(ARG_AVAILABLE_CATEGORIES) as ArrayList<ServiceCategory>?)
        }

        arguments.getParcelable<TimeFrameOptionsDefinition>(ARG_TIME_FRAME_OPTIONS)?.let {
            timeFrameOptionsDefinition = it
        }
    }

    open fun provideItemsListStrategy(navController: NavController): DisplayItemsListStrategy {
        // SERVICE_PROVIDERS, SERVICE_PROVIDER_PRODUCTS and a null type fall to the else branch and
        // throw; subclasses can override this method.
        return when (listType) {
            ListType.AMENITIES -> {
                BookingsDisplayItemsListStrategy(
                    this
                , navController
                , navOptions
                )
            }

            ListType.PERKS -> {
                PerksDisplayItemsListStrategy(
                    this
                    , navController
                    , selectedCategoryLiveData
                    , navOptions
                )
            }

            ListType.EXTERNAL_SERVICES -> {
                ExternalServicesDisplayItemsListStrategy(
                    this
                    , navController
                    , navOptions
                )
            }

            ListType.SHARING -> {
                SharingDisplayItemsListStrategy(
                    this
                    , navController
                    , navOptions
                )
            }

            ListType.EVENTS -> {
                EventsDisplayItemsListStrategy(
                    this
                    , navController
                    , navOptions
                )
            }

            else -> throw IllegalStateException("This type is handled by ServiceProviderProductsDisplayItemsListFragment or ServiceProvidersDisplayItemsListFragment")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_items_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupAdapters must run before setupCategoryScroller, which uses headerAdapter, and
        // before the observers, which reload through the scroll listener and the adapters.
        setHasOptionsMenu(true)

        setupAdapters()
        setupCategoryScroller()

        swipeRefreshLayout.setOnRefreshListener {
            reloadItems()
        }

        // Runs with the current value once the view starts, so categories read from the arguments
        // in onCreate also reach the scroller. Selecting the first entry (ALL when categories
        // exist, null otherwise) then triggers the selection observer.
        _availableCategories.observe(viewLifecycleOwner) { value ->
            setSelectedCategory(value?.firstOrNull())
            setupCategoryScroller()

            if (value != null && value.isNotEmpty()) {
                // Moves the refresh indicator's start and end offsets only when categories are
                // present.
                swipeRefreshLayout.setProgressViewOffset(false, Utilities.convertDpToPx(-40), Utilities.convertDpToPx(86))
            }
        }

        _selectedCategory.observe(viewLifecycleOwner) {
            reloadItems()
        }
    }

    private fun setupAdapters() {
        fastItemAdapter = FastItemAdapter()
        headerAdapter = ItemAdapter.items()
        footerAdapter = ItemAdapter.items()
        // Index 0 puts the header ahead of the item adapter, and index 2 puts the footer after it.
        fastItemAdapter.addAdapter(0, headerAdapter)
        fastItemAdapter.addAdapter(2, footerAdapter)

        fastItemAdapter.withOnClickListener { _, _, item, _ ->
            if (item is ListCardItem) {
                strategy.onClick(item)
            }

            // Returning true marks every click as handled, including clicks on items that are not
            // ListCardItem.
            true
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = fastItemAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(SpaceItemDecoration())

        // region EndlessScrollListener
        val itemAdapter = fastItemAdapter.itemAdapter
        endlessRecyclerOnScrollListener = DisplayItemsListFragmentSetupAdaptersClosure2(this, itemAdapter)
        // The listener is still created and attached when disabled, because reloadItems and the
        // host interface use it.
        if (!strategy.withEndlessScrolling) {
            endlessRecyclerOnScrollListener.disable()
        }

        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        // endregion
    }

    private fun setupCategoryScroller() {
        val availableCategories = _availableCategories.value
        if (availableCategories != null && availableCategories.isNotEmpty()) {
            val categoryScrollerItem = CategoryScrollerItem(
                availableCategories,
                selectedCategoryLiveData,
            ) {
                setSelectedCategory(it)
            }

            // Clearing first keeps at most one scroller item in the header.
            headerAdapter.clear()
            headerAdapter.add(categoryScrollerItem)
        }
        else {
            headerAdapter.clear()
        }
    }

    // Loads page 1 with append false. While it runs, the scroll listener is marked as loading so
    // it does not start page loads. When the strategy finishes, the flag is cleared only for
    // endless strategies, and loadMoreIfNeeded then runs for the now-filled list. The view checks
    // matter because the callback may arrive after the view is gone.
    protected fun reloadItems() {
        endlessRecyclerOnScrollListener.loading = true
        swipeRefreshLayout.isRefreshing = true
        strategy.loadItems(1, false) {
            if (strategy.withEndlessScrolling) {
                endlessRecyclerOnScrollListener.loading = false

                if (viewIsUsable()) {
                    endlessRecyclerOnScrollListener.loadMoreIfNeeded(recyclerView)
                }
            }

            if (viewIsUsable()) {
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    // Internal so it can be called from outside this class within the module; currentPage goes
    // straight to the strategy with append true.
    internal fun loadMoreItems(currentPage: Int) {
        // show progress item to signal that we are loading stuff
        recyclerView.post {
            footerAdapter.clear()
            footerAdapter.add(ProgressItem().withEnabled(false))
        }

        // Pull-to-refresh is disabled while a page loads, so a full reload cannot overlap the page
        // request.
        swipeRefreshLayout.isEnabled = false

        strategy.loadItems(currentPage, true) {
            // If the view is gone, the footer is left as is and pull-to-refresh is not re-enabled.
            if (viewIsUsable()) {
                recyclerView.post {
                    // finally remove the progress item
                    footerAdapter.clear()
                }

                swipeRefreshLayout.isEnabled = true
            }
        }
    }
    // endregion

    override val fragment get() = this

    override fun onCategoriesLoaded(categories: List<ServiceCategory>?) {
        // A copy is passed, since the strategy's list may be null, read-only or not an ArrayList.
        setAvailableCategories(categories?.let { ArrayList(it) })
    }

    override fun showEmptyState(customTextRes: Int?) {
        emptyStateContainer.visibility = View.VISIBLE
        // A null customTextRes falls back to R.string.error_no_items.
        emptyStateTextView.setText(customTextRes ?: R.string.error_no_items)
    }

    override fun hideEmptyState() {
        emptyStateContainer.visibility = View.GONE
    }
}
