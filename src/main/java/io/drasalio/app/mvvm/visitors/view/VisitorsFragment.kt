/*
 * Shows the current user's visits in three sections (active, planned and past) in one
 * RecyclerView, backed by a FastAdapter built from four ItemAdapters in display order, with the
 * last one holding a progress footer while paging. On each resume, setupVisitorsAdapters builds
 * fresh adapters, and only then does reload ask VisitorsViewModel for each section, because reload
 * and the set methods use those adapters. The set methods append a header and the items to the
 * matching section adapter. Past visits load page by page through an endless scroll listener.
 * Tapping a planned visit opens a bottom sheet that reports back through a LiveData, which removes
 * the tapped row or shows the error.
 */
package io.drasalio.app.mvvm.visitors.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.view.ViewModelFragment
import io.drasalio.app.mvvm.visitors.jsonmodels.SectionStatus
import io.drasalio.app.mvvm.visitors.jsonmodels.VisitorActionResponse
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorEmptyItem
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorHeaderItem
import io.drasalio.app.mvvm.visitors.view.viewitems.VisitorItem
import io.drasalio.app.mvvm.visitors.viewmodel.VisitorsViewModel
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.VisitorsFragmentBinding

import kotlin.collections.listOf

class VisitorsFragment : NoLogoFragment(), ViewModelFragment {

    /**
     * Kept across view recreation, so onCreateView inflates the layout only once and then returns
     * the same root.
     */
    private var binding: VisitorsFragmentBinding? = null
    private lateinit var viewModel: VisitorsViewModel

    private lateinit var fastAdapter: FastAdapter<AbstractItem<*, *>>
    private lateinit var footerAdapter: ItemAdapter<ProgressItem>
    /**
     * Each section adapter is created again on every setup, and it only ever grows through add
     * until the next setup.
     */
    private lateinit var activeVisitsAdapter: ItemAdapter<AbstractItem<*, *>>
    private lateinit var plannedVisitsAdapter: ItemAdapter<AbstractItem<*, *>>
    private lateinit var pastVisitsAdapter: ItemAdapter<AbstractItem<*, *>>

    private var endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener? = null

    /**
     * Position from the click listener of the planned visit whose cancel result is awaited; -1
     * means no removal is pending.
     */
    private var lastClickedItem = -1
    /**
     * Page size for past visits, used both by the first load in reload and by each loadMore page.
     */
    private var count = 10

    /**
     * Runs after onActivityCreated, so viewModel is already set when reload uses it here.
     */
    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.VISITORS)
        hostToolbar.configuration = (
            AppBarConfiguration(getString(R.string.title_visitors))
        )
        setupAddVisitor()
        setupVisitorsAdapters()
        // A swipe first rebuilds the adapters so that the reloaded lists replace the old rows
        // instead of being added after them.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            setupVisitorsAdapters()
            reload()
        }
        reload()
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.VISITORS)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Gets the ViewModel from the app's factory, scoped to this fragment, so it survives
        // configuration changes of this fragment.
        viewModel = ViewModelProviders.of(
            this,
            AppComponent.getInstance().getViewModelFactory(this)
        ).get(VisitorsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
            binding?.lifecycleOwner = this
        }
        return binding?.root!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> getViewModel(): T {
        return viewModel as T
    }

    /**
     * Runs on every resume and every swipe refresh, replacing all adapters and the RecyclerView
     * adapter so earlier items are dropped rather than duplicated, since the set methods only
     * append. Each run also replaces the scroll listener and adds a fresh LiveData for cancel results.
     */
    private fun setupVisitorsAdapters() {
        footerAdapter = ItemAdapter()

        activeVisitsAdapter = ItemAdapter()
        plannedVisitsAdapter = ItemAdapter()
        pastVisitsAdapter = ItemAdapter()

        val adapters = listOf(
            activeVisitsAdapter,
            plannedVisitsAdapter,
            pastVisitsAdapter,
            footerAdapter
        )

        // Adapter order sets the on-screen order: active, planned, past, then the footer at the
        // bottom.
        fastAdapter = FastAdapter.with(adapters)

        val recycler = requireView().findViewById<RecyclerView>(R.id.recyclerVisitors)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = fastAdapter

        // Removes the previous run's listener; otherwise each resume would stack another listener
        // and trigger several loadMore calls for one scroll.
        endlessRecyclerOnScrollListener?.let { recycler.removeOnScrollListener(it) }
        // Paging is tracked on pastVisitsAdapter, so reaching the end of the past section shows a
        // spinner in the footer and asks for the next page.
        endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener(
            pastVisitsAdapter
        ) {
            override fun onLoadMore(currentPage: Int) {
                footerAdapter.clear()
                footerAdapter.add(ProgressItem())
                loadMore(currentPage)
            }
        }

        recycler.addOnScrollListener(endlessRecyclerOnScrollListener!!)

        // Shared with every bottom sheet opened from this setup; the click listener below captures
        // it.
        val data = MutableLiveData<VisitorActionResponse>()

        data.observe(viewLifecycleOwner, Observer {
            // A non-null localizedMessage marks a failed action, so the list is left as it is and
            // a red snackbar is shown.
            if (it?.localizedMessage != null) {
                Snackbar.make(
                    binding?.coordinatorLayout!!,
                    it.localizedMessage.toString(),
                    Snackbar.LENGTH_LONG
                ).withColor(
                    Utilities.getAttrColor(
                        requireContext(),
                        R.attr.colorRed
                    )
                ).show()
            } else {
                // Removes the row once and then resets the marker, so a later success without a
                // new tap removes nothing.
                if (lastClickedItem >= 0) {
                    plannedVisitsAdapter.remove(lastClickedItem)
                    lastClickedItem = -1
                }

                Snackbar.make(
                    binding?.coordinatorLayout!!,
                    getString(R.string.label_cancelled),
                    Snackbar.LENGTH_LONG
                ).withColor(
                    Utilities.getAttrColor(requireContext(), R.attr.colorGreen)
                ).show()
            }
        })

        // Returning true marks each click as handled; header taps do nothing.
        fastAdapter.withOnClickListener { _, _, item, position ->
            if (item is VisitorHeaderItem) return@withOnClickListener true

            val visitor = item as VisitorItem
            // Only planned visits can be acted on; taps on active or past visits are ignored.
            if (visitor.visitor.sectionStatus == SectionStatus.SECTION_PLANNED) {
                lastClickedItem = position
                showVisitDialog(visitor.visitor.id, data)
            }

            true
        }
    }

    private fun setupAddVisitor() {
        requireView().findViewById<View>(R.id.addVisitor).clickWithDebounce {
            findNavController().navigate(R.id.addVisitorFragment, null, navOptions)
        }
    }

    /**
     * Active and planned visits are fetched as one page of up to 100 in ascending order, and past
     * visits as page 1 of count items in descending order. The `!!` throws if there is no current
     * user.
     */
    private fun reload() {
        viewModel.getVisitorsList(
            requireContext(), User.current?.id!!,
            SectionStatus.SECTION_ACTIVE, "ASC", 1, 100
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setActiveVisits(it)
                // Whichever section arrives first stops the refresh spinner.
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        })

        viewModel.getVisitorsList(
            requireContext(), User.current?.id!!,
            SectionStatus.SECTION_PLANNED, "ASC", 1, 100
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setPlannedVisits(it)
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        })

        viewModel.getVisitorsList(
            requireContext(), User.current?.id!!,
            SectionStatus.SECTION_PAST, "DESC", 1, count
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setPastVisits(it)
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        })

        // Clears the footer so that no progress item from an earlier load-more is left after a
        // reload.
        footerAdapter.clear()
    }

    /**
     * Requests page + 1: if the listener passes 1 for its first load, this asks for page 2, after
     * the page 1 that reload already fetched.
     */
    private fun loadMore(page: Int) {
        binding?.swipeRefreshLayout?.isRefreshing = true
        viewModel.getVisitorsList(
            requireContext(), User.current?.id!!,
            SectionStatus.SECTION_PAST, "DESC", page + 1, count
        ).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                setPastVisits(it, true)
            }
            // Stops the spinner and clears the footer even on a null result, so a failed page does
            // not leave the progress item showing.
            binding?.swipeRefreshLayout?.isRefreshing = false

            footerAdapter.clear()
        })
    }

    /**
     * The header is added only when there are visits, so an empty active section takes no space.
     * Null entries are skipped.
     */
    private fun setActiveVisits(visits: ArrayList<VisitorItem>) {
        val list: ArrayList<AbstractItem<*, *>> = arrayListOf()

        if (visits.isNotEmpty())
            list.add(
                VisitorHeaderItem(
                    getString(R.string.label_active_visits),
                    requireContext()
                )
            )

        visits.forEach {
            it?.let { list.add(it) }
        }

        activeVisitsAdapter.add(list)
    }

    private fun setPlannedVisits(visits: ArrayList<VisitorItem>) {
        val list: ArrayList<AbstractItem<*, *>> = arrayListOf()

        // Unlike the other sections, the planned header is always shown, and an empty list gets a
        // placeholder row under it.
        list.add(
            VisitorHeaderItem(
                getString(R.string.label_planned_visits),
                requireContext()
            )
        )

        if (visits.size == 0)
            list.add(VisitorEmptyItem())

        visits.forEach {
            it?.let { list.add(it) }
        }

        plannedVisitsAdapter.add(list)
    }

    /**
     * On load-more pages the header is left out, so all later pages sit under the single header
     * from the first page.
     */
    private fun setPastVisits(visits: ArrayList<VisitorItem>, isLoadMore: Boolean = false) {
        val list: ArrayList<AbstractItem<*, *>> = arrayListOf()

        if (visits.isNotEmpty() && !isLoadMore)
            list.add(
                VisitorHeaderItem(
                    getString(R.string.label_past_visits),
                    requireContext()
                )
            )

        visits.forEach {
            it?.let { list.add(it) }
        }

        pastVisitsAdapter.add(list)
    }

    private fun showVisitDialog(visitId: String, liveData: MutableLiveData<VisitorActionResponse>) {
        // The sheet gets the ViewModel, the visit id and the shared LiveData to post its result.
        // Inside apply, tag is the sheet's own tag.
        VisitorBottomSheetFragment(viewModel, visitId, liveData).apply {
            show(requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * Sets the snackbar's background colour and returns the same snackbar, so calls can be chained
     * before show.
     */
    private fun Snackbar.withColor(@ColorInt colorInt: Int): Snackbar {
        this.view.setBackgroundColor(colorInt)
        return this
    }

    @LayoutRes
    private fun getLayout(): Int {
        return R.layout.visitors_fragment
    }
}
