/*
 * Shows a list of buildings in a RecyclerView, with an empty-state panel and a swipe container
 * that subclasses can reach. Subclasses give the layout, title and FragmentType, load their own
 * data, then call listBuildings or displayError, which switch which of the list and empty panel is
 * shown. onViewCreated sets up an empty adapter, and each listBuildings call swaps in a new one.
 * The search box filters whichever adapter is current. With ARG_IS_SELECT true, the toolbar hides
 * its up button, a logout item appears, and back closes the activity stack.
 */
package io.drasalio.app.controller.building

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButton
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.view.DividerItemDecoration
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

abstract class BuildingsFragment : NoLogoFragment() {

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached; the
     * mActivity!! uses in onViewCreated and listBuildings depend on that.
     */
    protected var mActivity: BaseActivity? = null
    protected var mSwipeContainer: SwipeRefreshLayout? = null
    protected var mTryAgainButton: MaterialButton? = null
    private var mBuildingsRecycleView: RecyclerView? = null
    private var mEmptyView: View? = null
    private var mEmptyLabel: TextView? = null

    /**
     * Stays false unless the arguments hold ARG_IS_SELECT set to true; it drives the toolbar,
     * logout visibility and back handling.
     */
    private var isSelect: Boolean = false

    abstract fun getFragmentType(): FragmentType

    abstract fun getLayout(): Int

    abstract fun getTitle(): Int

    enum class FragmentType {
        MY,
        NEARBY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is missing from a non-null bundle.
            isSelect = requireArguments().getBoolean(ARG_IS_SELECT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (context as BaseActivity)
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.supportActionBar?.show()
        mTryAgainButton = view.findViewById(R.id.button_empty_try_again)
        mSwipeContainer = view.findViewById(R.id.swipeContainer)
        mEmptyView = view.findViewById(R.id.view_empty)
        mEmptyLabel = view.findViewById(R.id.text_empty)
        mBuildingsRecycleView = view.findViewById<RecyclerView>(R.id.list_buildings)?.apply {
            // set a LinearLayoutManager to handle Android
            // RecyclerView behavior
            layoutManager = LinearLayoutManager(this@BuildingsFragment.context)
        }
        mBuildingsRecycleView?.addItemDecoration(DividerItemDecoration(requireContext()))
        // An empty adapter is set at once, so the search listener's cast to
        // BuildingsRecyclerViewAdapter works before any data arrives.
        mBuildingsRecycleView?.adapter =
            BuildingsRecyclerViewAdapter(
                mActivity!!,
                this,
                getFragmentType(),
                mutableListOf<Building>(),
                mutableListOf<String>(),
                null
            )
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every current row in place, e.g. with 5 items it notifies positions 0 to 4,
        // without replacing the adapter.
        refreshOnCurrentViewPosition()
        // The second argument is !isSelect, so in select mode the toolbar gets false there.
        hostToolbar.configuration = AppBarConfiguration(getString(getTitle()), !isSelect)
        if (isSelect) {
            requireActivity().onBackPressedDispatcher.apply {
                // The callback is tied to this fragment's lifecycle, so it stops handling back
                // presses once the fragment is destroyed.
                addCallback(this@BuildingsFragment) {
                    // Close the Activity
                    requireActivity().finishAffinity()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears items added earlier, so the three menus below are not added twice.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
        inflater.inflate(R.menu.menu_buildings_qr_code, menu)
        inflater.inflate(R.menu.menu_logout, menu)

        // Throws if the search item is missing or its action view is not a SearchView.
        val searchView = menu.findItem(R.id.search)?.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                (mBuildingsRecycleView?.adapter as BuildingsRecyclerViewAdapter).filter(query!!)
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                (mBuildingsRecycleView?.adapter as BuildingsRecyclerViewAdapter).filter(query!!)
                return false
            }
        })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Logout is offered only in select mode.
        menu.findItem(R.id.action_logout)?.apply { isVisible = isSelect }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.action_logout -> {
                DrasalioApi.fullLogout((activity as BaseActivity?)!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * INVISIBLE hides the list but keeps its layout space.
     */
    protected fun displayError(string: String?) {
        mBuildingsRecycleView?.visibility = View.INVISIBLE
        mEmptyView?.visibility = View.VISIBLE
        mEmptyLabel?.text = string
    }

    protected fun displayError(stringRes: Int) {
        // When detached, context is null and the label gets null text.
        displayError(context?.getString(stringRes))
    }

    private fun refreshOnCurrentViewPosition() {
        mBuildingsRecycleView?.adapter?.let {
            val count: Int = it.itemCount
            mBuildingsRecycleView?.adapter?.notifyItemRangeChanged(0, count)
        }
    }

    protected fun listBuildings(buildings: List<Building>, kickedIds:List<String>, location: Location?) {
        mBuildingsRecycleView?.visibility = View.VISIBLE
        mEmptyView?.visibility = View.INVISIBLE
        // The new adapter gets the full list plus the kicked ids and an optional location for this
        // fragment type.
        mBuildingsRecycleView?.adapter =
            BuildingsRecyclerViewAdapter(mActivity!!, this, getFragmentType(), buildings, kickedIds, location)
    }

    companion object {
        const val ARG_IS_SELECT = "is_select"
    }

}
