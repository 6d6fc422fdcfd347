/*
 * Shows a paged newsfeed list with a row of category filter buttons, pull-to-refresh,
 * scroll-to-load-more, and live patches from local broadcasts. onCreate builds the adapter and
 * registers the receiver, onCreateView inflates the binding once and restores the selected
 * categories, and onActivityCreated obtains the view model before onResume first uses it. Filter
 * clicks, refreshes and scrolling change selectedCategories, offset or page and call reload, which
 * observes the view model's LiveData and pushes the results into the adapter. Broadcasts for
 * created, deleted and updated posts patch single adapter items instead of reloading.
 */
package io.drasalio.app.mvvm.newsfeed.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import io.drasalio.app.controller.LogoFragment
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.building.Building
import io.drasalio.app.model.model.user.User
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.app.AppComponent
import io.drasalio.app.mvvm.newsfeed.jsonmodels.FilterTag
import io.drasalio.app.mvvm.newsfeed.viewmodel.NewsfeedViewModel
import io.drasalio.core.bottomnavigation.BottomNavFragment
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.NewsfeedFragmentBinding

class Newsfeed2Fragment : LogoFragment(), BottomNavFragment, ViewModelFragment {

    /**
     * -1 means no item is tracked; navigateToDetails sets it together with lastItemIdClicked, and
     * resetClickedInfo puts both back.
     */
    private var lastPositionClicked = -1
    /**
     * lateinit, so it is only read after lastPositionClicked >= 0, which can only happen once
     * navigateToDetails has assigned both fields.
     */
    private lateinit var lastItemIdClicked: String

    /**
     * Holds the selection saved in onDestroyView while this instance lives on without a view;
     * onCreateView consumes it and sets it back to null.
     */
    private var savedState: Bundle? = null
    private val _argFilters = "filters"
    /**
     * "" is the key of the all-categories button, so a fresh fragment starts with that button
     * styled active; this list is also passed unchanged to getNewsfeedList.
     */
    private var selectedCategories: ArrayList<CharSequence> = arrayListOf("")
    private lateinit var newsfeedAdapter: NewsfeedAdapter

    /**
     * Maps a tag id to its button, with "" for the all-categories button; it is rebuilt on every
     * fillCategoryFilters call.
     */
    private val filterButtons = HashMap<String, MaterialButton>()

    private var binding: NewsfeedFragmentBinding? = null
    private lateinit var viewModel: NewsfeedViewModel

    private var waitingForUpdate = false

    /**
     * offset and page go to getNewsfeedList; loadMore only raises page, and pull-to-refresh sets
     * them back to 10 and 1.
     */
    private var offset = 10
    private var frame = 10
    private var page = 1
    /**
     * Cached by reloadFilters; onResume treats null as the first load of this instance.
     */
    private var filterTagsFromServer : List<FilterTag>? = null
    private val broadCaster = LocalBroadcastManager.getInstance(App.context)

    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // Ignore broadcasts while the fragment has no view
            try {
                viewLifecycleOwner
            } catch (e: IllegalStateException) {
                return
            }

            // Each branch uses viewLifecycleOwner-bound observers or the adapter, so the view
            // check above must run first.
            when (intent.action) {
                "POST CREATED" -> {
                    val id = intent.getStringExtra("POST_ID")
                    id?.let { handlePostAdded(it) }
                }

                "POST DELETED" -> {
                    // Defaults to -1 when the extra is missing, and that value is handed to the
                    // adapter unchanged.
                    val itemPosition = intent.getIntExtra("POST_POSITION", -1)
                    handlePostDeleted(itemPosition)

                }

                "post_update" -> {
                    // && short-circuits, so the lateinit id is never touched while the position is
                    // still -1.
                    if(lastPositionClicked >= 0 && lastItemIdClicked.isNotEmpty()) {
                        updateItemByIdAndPosition()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back navigates to this fragment's destination and, when hosted by MainActivity, also
        // starts the home screen, sending the app to the background instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigate(R.id.newsfeed2Fragment)
            if (requireActivity() is MainActivity) {
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
        // Created in onCreate so the same adapter, and its items, survive view recreation;
        // activity!! throws if the fragment is not attached.
        newsfeedAdapter = NewsfeedAdapter(activity!!, this)

        // The same receiver is registered for three actions, and the single unregisterReceiver in
        // onDestroy removes all of them.
        broadCaster.registerReceiver(messageReceiver, IntentFilter("POST CREATED"))
        broadCaster.registerReceiver(messageReceiver, IntentFilter("POST DELETED"))
        broadCaster.registerReceiver(messageReceiver, IntentFilter("post_update"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null savedState comes from onDestroyView in this same instance and takes
        // precedence over the system bundle.
        if (savedInstanceState != null && savedState == null) {
            savedState = savedInstanceState.getBundle("state")
        }

        savedState?.let {
            // The !! relies on saveState always writing this key.
            selectedCategories = it.getCharSequenceArrayList(_argFilters)!!
        }

        // Cleared so that onSaveInstanceState saves the live selection rather than this stale
        // bundle.
        savedState = null

        // The binding is never set back to null, so a recreated view reuses the existing view tree
        // and adapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, getLayout(), container, false)
            binding?.lifecycleOwner = this
            binding?.recycler?.adapter = newsfeedAdapter
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires when the bottom is reached while scrolling down: with a 3000px child and a 1000px
        // viewport, loadMore runs once scrollY >= 2000 and scrollY > oldScrollY.
        binding?.nestedScrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null && scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                loadMore()
            }
        })

        // A refresh restarts from the first page and clears the list before adding the results.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            offset = 10
            page = 1
            reload(true)
        }

        binding?.swipeRefreshLayout?.setProgressViewOffset(false, 0, 400)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must precede onResume, where reload and reloadFilters read viewModel.
        viewModel = ViewModelProviders.of(this,
            AppComponent.getInstance().getViewModelFactory(this)).get(NewsfeedViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        Analytics.startTracking(AnalyticsScreen.NEWSFEED)

        hostToolbar.configuration = (
            AppBarConfiguration(
                getString(R.string.title_newsfeed),
                false
            )
        )
        setupMembershipItem()

        // Only the first resume fetches anything; later resumes rebuild the buttons from the
        // cached tags.
        if(filterTagsFromServer == null) {
            reloadFilters()
            reload()
        }else {
            fillCategoryFilters(filterTagsFromServer!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the view is already gone, savedState holds the selection captured in onDestroyView.
        outState.putBundle("state", savedState ?: saveState())
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.NEWSFEED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers bound to the old view lifecycle are removed with it, so a pending page result
        // never arrives; resetting lets loadMore work again on the next view.
        waitingForUpdate = false
        savedState = saveState()
    }

    override fun onDestroy() {
        super.onDestroy()
        broadCaster.unregisterReceiver(messageReceiver)
    }

    override fun <T : ViewModel?> getViewModel(): T {
        // Unchecked cast: the caller's T must be NewsfeedViewModel or a supertype, or the cast
        // fails where the result is used.
        return viewModel as T
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun getLayout(): Int {
        return R.layout.newsfeed_fragment
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 2 saves and 3 removes the calendar event; either path needs
        // viewModel.lastEventAction to be non-null.
        if(CalendarUtils.checkCalendarPermissionsResult(grantResults)) {
            when(requestCode) {
                2 -> {
                    val eventId = viewModel.lastEventAction!!.eventId
                    val startDate = viewModel.lastEventAction!!.startDate
                    val duration = viewModel.lastEventAction!!.duration
                    val recurrencePattern = viewModel.lastEventAction!!.recurrencePattern

                    CalendarUtils.saveEventToCalendar(
                        eventId,
                        startDate,
                        duration,
                        recurrencePattern,
                        viewModel.lastEventAction!!.eventName
                    )
                }
                3 -> {
                    CalendarUtils.removeEventFromCalendar(viewModel.lastEventAction!!.eventId)
                }
            }
        }
    }

    private fun saveState(): Bundle {
        val bundle = Bundle()
        bundle.putCharSequenceArrayList(_argFilters, selectedCategories)
        return bundle
    }

    private fun fillCategoryFilters(tagsList: List<FilterTag>) {

        // Clears old buttons first, so repeated LiveData emissions do not duplicate them.
        view!!.findViewById<LinearLayout>(R.id.buttonsContainer).removeAllViews()
        filterButtons.clear()

        var button = layoutInflater.inflate(
            R.layout.category_scroller_button,
            binding?.root?.findViewById(R.id.buttonsContainer),
            false
        ) as MaterialButton

        // The all-categories button is added only when tags exist; otherwise the whole scroller is
        // hidden.
        if (tagsList.size > 0) {
            applyNormalButtonStyle(button)
            button.setText(R.string.label_filter_all_categories)
            val allCategoriesButton = button

            // Clears the selection and resets every style; setSelectedButton then adds "" and
            // reloads with a cleared list.
            allCategoriesButton.clickWithDebounce {
                selectedCategories.clear()
                for(b in filterButtons.values) {
                    applyNormalButtonStyle(b)
                }

                setSelectedButton(it as MaterialButton, "")
            }

            view!!.findViewById<LinearLayout>(R.id.buttonsContainer).addView(allCategoriesButton)
            filterButtons[""] = allCategoriesButton
        }
        else {
            binding?.scroller?.scrollView?.gone()
        }

        for(filterTag in tagsList) {
            button = layoutInflater.inflate(
                R.layout.category_scroller_button,
                binding?.root?.findViewById(R.id.buttonsContainer),
                false
            ) as MaterialButton

            applyNormalButtonStyle(button)
            button.setText(filterTag.name)
            val tagButton = button

            // Clearing first means a tag click always leaves exactly that one tag selected.
            tagButton.clickWithDebounce {
                selectedCategories.clear()
                for(item in filterButtons.entries) {
                    val b = item.key
                    applyNormalButtonStyle(item.value)
                }
                // filterTag.id must be non-null here and below, where it also keys filterButtons.
                setSelectedButton(it as MaterialButton, filterTag.id!!)
                centerThisButton(it)
            }

            view!!.findViewById<LinearLayout>(R.id.buttonsContainer).addView(tagButton)
            filterButtons[filterTag.id!!] = tagButton
        }

        if(tagsList.isNotEmpty()) {
            scrollToFirstButton()
        }

        // Reapplies the active style to the selection restored in onCreateView.
        applySelectedButtonStyle()
    }

    private fun reloadFilters() {
        // Each emission rebuilds the buttons and refreshes the cache used by onResume.
        viewModel.categories.observe(viewLifecycleOwner) {
            filterTagsFromServer = it
            fillCategoryFilters(it)
        }
    }

    private fun applySelectedButtonStyle() {
        for(item in selectedCategories) {
            val b = filterButtons[item]
            if(b != null) {
                applyActiveButtonStyle(b)
            }
        }
    }

    private fun setSelectedButton(button: MaterialButton, tag: String) {
        // Toggles the tag; if removing it empties the selection, the recursive call selects "",
        // which needs the all-categories button to exist.
        if(selectedCategories.contains(tag)) {
            selectedCategories.remove(tag)
            applyNormalButtonStyle(button)
            //if there are no filters left, activate the select all buttons
            if(selectedCategories.size == 0) {
                setSelectedButton(filterButtons[""]!!, "")
            }
        }
        else {
            selectedCategories.add(tag)
            applyActiveButtonStyle(button)
        }
        // Every selection change reloads with a cleared list.
        reload(true)
    }

    private fun loadMore() {
        // Only one page request runs at a time; waitingForUpdate is cleared when its result arrives.
        if (waitingForUpdate) return
        waitingForUpdate = true
        page++
        reload()
    }

    /**
     * Each call adds a new observer to the returned LiveData, and those observers stay attached
     * until the view is destroyed.
     */
    private fun reload(shouldClearList: Boolean = false) {
        binding?.swipeRefreshLayout?.isRefreshing = true

        viewModel.getNewsfeedList(offset, page, selectedCategories).observe(viewLifecycleOwner) {
            // A null result is ignored, which leaves the refresh spinner showing and
            // waitingForUpdate unchanged.
            if(it != null) {
                newsfeedAdapter.setItems(it, shouldClearList)
                waitingForUpdate = false
                binding?.swipeRefreshLayout?.isRefreshing = false

                if(shouldClearList) {
                    // Posted so the scroll runs after the adapter change has been laid out.
                    binding?.recycler?.post {
                        binding?.recycler?.smoothScrollToPosition(0)
                    }
                }
            }
        }
    }

    private fun handlePostAdded(id: String) {
        // it!! throws if the post cannot be loaded; a created post is inserted and the list jumps
        // to the top.
        viewModel.getNewsfeedPost(id, true).observe(viewLifecycleOwner) {
            newsfeedAdapter.setCreatedItem(it!!)
            binding?.recycler?.post {
                binding?.recycler?.layoutManager?.scrollToPosition(0)
            }
        }
    }

    private fun handlePostDeleted(pos: Int) {
        newsfeedAdapter.deleteItem(pos)
    }

    private fun updateItemByIdAndPosition() {
        viewModel.getNewsfeedPost(lastItemIdClicked, true).observe(viewLifecycleOwner) {
            // The refreshed post replaces the item at the remembered position; resetting
            // afterwards makes later post_update broadcasts no-ops until another item is opened.
            newsfeedAdapter.replaceItem(it, lastPositionClicked)
            resetClickedInfo()
        }
    }

    private fun setupMembershipItem() {
        // Building.current must be non-null here. Users with a barcode open their card; users
        // without one get the scanner, marked with a plus icon.
        if(Building.current!!.barcodeAccessEnabled) {
            view?.findViewById<View>(R.id.button_membership)!!.visible()

            val currentUser = User.current

            val userBarcode = currentUser?.userBuilding?.barcode

            // Chosen at setup time and captured by the click lambda, so it is only re-evaluated on
            // the next onResume.
            var destinationId:Int

            if(userBarcode != null) {
                view?.findViewById<MaterialButton>(R.id.button_membership)!!.icon = null
                destinationId = R.id.membershipCardDetailFragment
            } else {
                view?.findViewById<MaterialButton>(R.id.button_membership)!!.setIconResource(R.drawable.ic_plus_filled)
                destinationId = R.id.membershipCardScannerFragment
            }

            view?.findViewById<View>(R.id.button_membership)!!.clickWithDebounce {
                findNavController().navigate(destinationId)
            }

        } else {
            view?.findViewById<View>(R.id.button_membership)!!.gone()
        }
    }

    private fun applyActiveButtonStyle(button: MaterialButton) {
        Utilities.applyInverseOutlinedButtonStyle(button)
        // Active buttons drop the outline, and normal buttons get a 1dp stroke in
        // applyNormalButtonStyle.
        button.strokeWidth = 0
    }

    private fun applyNormalButtonStyle(button: MaterialButton) {
        Utilities.applyOutlinedButtonStyle(button)
        button.strokeWidth = Utilities.convertDpToPx(1)
    }

    fun navigateToDetails(bundle: Bundle) {
        // Records which item is opened so a later post_update broadcast can refresh it; a missing
        // position reads as 0.
        lastPositionClicked = bundle.getInt("position")
        lastItemIdClicked = bundle.getString("item_id", "")
        findNavController().navigate(R.id.action_newsfeed2Fragment_to_newsfeedDetailFragment, bundle, navOptions)

    }

    fun resetClickedInfo() {
        lastPositionClicked = -1
        lastItemIdClicked = ""
    }

    private fun centerThisButton(button: View) {
        // Centers the button: with left 300, width 100 and a scroller 400 wide, the target x is
        // 300 + 50 − 200 = 150.
        binding?.scroller?.scrollView?.smoothScrollTo(button.left  + button.width / 2 -
                binding?.scroller?.scrollView?.width!!.div(2), 0)
    }

    private fun scrollToFirstButton() {
        if(Utilities.isRightToLeft()) {
            // Runs after a 500ms delay, so the scroller has a width to scroll to; left-to-right
            // layouts already start at the first button.
            binding?.scroller?.scrollView?.postDelayed({
                binding?.scroller?.scrollView?.let {
                    // in right-to-left layouts the first button is at the far end of the scroller
                    it.smoothScrollTo(it.width, 0)
                }
            }, 500)
        }
    }

}
