/*
 * Shows the companies of the current building in a list that can be refreshed by swiping, either
 * as a picker or as a tenant list whose rows can navigate elsewhere. onCreate reads two flags from
 * the arguments that newInstance writes. onViewCreated sets up the list and calls refresh, which
 * requests the companies and installs a new adapter when the response arrives. The search field
 * filters that adapter, and the logout item depends on its row count, so the menu is rebuilt after
 * each load. onResume derives the toolbar title and back behaviour from the same flags.
 */
package io.drasalio.app.controller.company

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.responses.CompaniesResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.view.DividerItemDecoration
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import kotlin.jvm.JvmStatic

class CompaniesFragment : NoLogoFragment() {

    private var isPicker: Boolean = false
    private var isFirstSelect: Boolean = false
    /**
     * Set only between onAttach and onDetach. The cast in onAttach throws if the host is not an
     * AppCompatActivity. Both the adapter and logout read it.
     */
    private var activity: AppCompatActivity? = null
    private var mCompaniesRecyclerView: RecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as AppCompatActivity
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A bundle without the picker key yields true, and a missing "is_select" yields false.
            // If the fragment has no arguments bundle at all, both flags keep their false
            // defaults.
            isPicker = requireArguments().getBoolean(ARG_IS_PICKER, true)
            isFirstSelect = requireArguments().getBoolean("is_select")
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.COMPANIES)
        // In tenant mode the title is the tenants label. In picker mode a building of type 10 gets
        // the membership title and any other type gets the company title. Building.current must be
        // non-null here or the !! throws.
        val title =
            if (!isPicker) {
                R.string.label_tenants
            } else when (Building.current!!.type) {
                10 -> R.string.title_select_membership
                else -> R.string.title_select_company
            }
        hostToolbar.configuration = AppBarConfiguration(getString(title), !isFirstSelect)
        // On a first selection the back callback does nothing, so back cannot leave the screen;
        // otherwise back finishes the whole activity. Both callbacks are registered enabled, and
        // one is added on every resume, tied to this fragment's lifecycle.
        if (isFirstSelect)
            requireActivity().onBackPressedDispatcher.addCallback(this, true) {}
        else
            requireActivity().onBackPressedDispatcher.addCallback(this, true) {
                requireActivity().finish()
            }
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.COMPANIES)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Logout is shown while no adapter exists or the adapter has zero rows. For example, 3
        // companies hide it, while an empty response or a load still in flight shows it.
        val item = menu.findItem(R.id.action_logout)
        if (mCompaniesRecyclerView?.adapter != null) {
            val visibility = mCompaniesRecyclerView?.adapter?.itemCount == 0
            if (!visibility) {
                item?.isVisible = false
                return
            }
        }
        item?.isVisible = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
        inflater.inflate(R.menu.menu_logout, menu)
        // The unchecked cast throws if the search item or its action view is missing.
        val searchView = menu.findItem(R.id.search)?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false from either callback leaves the SearchView's default handling in
            // place. Both submitting and typing filter the current adapter. A null query would
            // throw at the !!.
            override fun onQueryTextSubmit(query: String?): Boolean {
                (mCompaniesRecyclerView?.adapter as? CompaniesRecyclerViewAdapter)?.filter(query!!)
                return false
            }
            override fun onQueryTextChange(query: String?): Boolean {
                (mCompaniesRecyclerView?.adapter as? CompaniesRecyclerViewAdapter)?.filter(query!!)
                return false
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                // This cast throws if the host activity is not a BaseActivity.
                DrasalioApi.fullLogout(activity as BaseActivity)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_company_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
        view.findViewById<SwipeRefreshLayout?>(R.id.swipe_container)?.setOnRefreshListener {
            refresh()
        }
        // This reference is kept so that search, the menu check and refresh can all reach the
        // current adapter.
        mCompaniesRecyclerView = view.findViewById(R.id.list) as RecyclerView?
        mCompaniesRecyclerView?.layoutManager = LinearLayoutManager(context)

        mCompaniesRecyclerView?.addItemDecoration(DividerItemDecoration(context!!))

        refresh()
    }

    private fun refresh() {
        // The spinner is turned on before the request; any response turns it off while the view
        // exists.
        view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_container)?.isRefreshing = true
        // With no current building, an empty id is sent.
        process(
            DrasalioApi.service.listCompanies(Building.current?.id.orEmpty()),
            CompaniesResponse::class.java,
        ) { response, _ ->
            view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_container)?.isRefreshing = false
            // Skips installing an adapter when the response has no companies or the fragment has
            // lost its view or host. The spinner has already been stopped either way.
            if (response?.companies == null || view == null || !isAdded) return@process
            // In picker mode the adapter gets no navigation controller. In tenant mode
            // findNavController and navOptions are passed so rows can navigate.
            if (isPicker) {
                mCompaniesRecyclerView?.adapter =
                    CompaniesRecyclerViewAdapter(
                        activity!!,
                        isPicker,
                        response.companies!!.toMutableList(),
                    )
            } else {
                mCompaniesRecyclerView?.adapter =
                    CompaniesRecyclerViewAdapter(
                        activity!!,
                        isPicker,
                        response.companies!!.toMutableList(),
                        findNavController(),
                        navOptions
                    )
            }
            // Rebuilds the menu so onPrepareOptionsMenu re-checks logout visibility against the
            // new row count.
            getActivity()?.invalidateOptionsMenu()
        }
    }

    companion object {

        private const val ARG_IS_PICKER = "is_picker"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(isPicker: Boolean, isFirstSelect: Boolean): CompaniesFragment {
            // Both flags are stored under the keys that onCreate reads back.
            return CompaniesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_PICKER, isPicker)
                    putBoolean("is_select", isFirstSelect)
                }
            }
        }
    }
}
