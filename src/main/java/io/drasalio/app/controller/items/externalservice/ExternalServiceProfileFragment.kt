/*
 * Shows the profile of one external service passed in the fragment arguments: a cover image, an
 * info line, the name, the address, an action button, and a daily menu list loaded from the API.
 * onCreate reads the service first, because every later step reads it. onViewCreated wires each
 * view and then calls refresh. refresh empties the list, shows the spinner and asks the API for
 * the daily menu. Its callback then fills the list or shows an empty or error state. Pulling to
 * refresh runs the same path again.
 */
package io.drasalio.app.controller.items.externalservice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.other.PhotoDialogFragment
import io.drasalio.app.model.api.ApiNetworkErrorException
import io.drasalio.app.model.api.ApiServerErrorException
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.externalservice.ZomatoRestaurant
import io.drasalio.app.model.model.externalservice.dailymenu.ZomatoDailyMenuDishWrapper
import io.drasalio.app.model.responses.ZomatoDailyMenuResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class ExternalServiceProfileFragment : NoLogoFragment() {
    /**
     * Set from the host context in onAttach and cleared in onDetach; the cast throws
     * ClassCastException if the host is not an AppCompatActivity.
     */
    internal var mActivity: AppCompatActivity? = null
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var mExternalService: ZomatoRestaurant
    /**
     * Nullable because it is found with safe calls; if the layout lacks the container, refresh
     * still loads but shows no spinner.
     */
    private var mSwipeContainerDailyMenu: SwipeRefreshLayout? = null
    /**
     * Each refresh replaces this list rather than changing it, and each adapter holds the list it
     * was given, so every replacement is paired with a new adapter.
     */
    private var mZomatoDailyMenuDishes: List<ZomatoDailyMenuDishWrapper> = mutableListOf()

    companion object {
        const val ARG_EXTERNAL_SERVICE = "external_service"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both assertions throw NullPointerException when the fragment has no arguments or the key
        // holds no service.
        mExternalService = arguments!!.getParcelable(ARG_EXTERNAL_SERVICE)!!
    }

    override fun onResume() {
        super.onResume()
        val analyticsData = AnalyticsData()
        analyticsData.sourceId(mExternalService.sourceId)
        analyticsData.serviceSource(mExternalService.source)
        // Paired with endTracking in onPause, so each visible period is tracked once.
        Analytics.startTracking(AnalyticsScreen.EXTERNAL_SERVICE_DETAIL, analyticsData)
        hostToolbar.configuration = AppBarConfiguration()
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.EXTERNAL_SERVICE_DETAIL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_external_service_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onCreateOptionsMenu runs and clears the menu.
        setHasOptionsMenu(true)
        setupHeroImage()
        setupServiceInfo()
        setupServiceName()
        setupServiceAddress()
        setupActionButton()
        setupDailyMenuList()
        // Runs last because it uses the swipe container and list that setupDailyMenuList prepares.
        refresh()
    }

    private fun setupHeroImage() {
        GlideApp.with(this)
            .load(mExternalService.coverImage)
            .placeholder(context!!)
            .centerCrop()
            .into(this.view!!.findViewById<ImageView>(R.id.heroImageView))
        this.view!!.findViewById<View>(R.id.heroImageView).clickWithDebounce {
            // With no cover image, taps do nothing, since the dialog needs a non-null image.
            if (mExternalService.coverImage == null) {
                return@clickWithDebounce
            }
            val dialog = PhotoDialogFragment.newInstance(mExternalService.coverImage!!)
            dialog.setStyle(android.app.DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
            dialog.show(activity!!.supportFragmentManager, PhotoDialogFragment::class.java.simpleName)
        }
    }

    private fun setupServiceInfo() {
        val serviceInfo = mExternalService.serviceInfo()
        this.view!!.findViewById<TextView>(R.id.serviceInfoView).text = serviceInfo
        // A blank info string such as "  " hides the view instead of leaving an empty gap.
        this.view!!.findViewById<View>(R.id.serviceInfoView).goneWhen(serviceInfo.isBlank())
    }

    private fun setupServiceName() {
        this.view!!.findViewById<TextView>(R.id.serviceNameView).text = mExternalService.name
    }

    private fun setupServiceAddress() {
        val address = mExternalService.address
        // A null address hides the view, and it then gets no click action.
        if (address != null) {
            this.view!!.findViewById<TextView>(R.id.serviceAddressView).visibility = View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.serviceAddressView).text = address.address
            this.view!!.findViewById<View>(R.id.serviceAddressView).clickWithDebounce(
                action = ExternalServiceProfileFragmentOnViewCreatedSetupServiceAddressClosure(address, this)
            )
        } else {
            this.view!!.findViewById<TextView>(R.id.serviceAddressView).visibility = View.GONE
        }
    }

    private fun setupActionButton() {
        this.view!!.findViewById<View>(R.id.actionButton).clickWithDebounce {
            // Fall back to the website when the deeplink can't be opened
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(mExternalService.deeplink)
                startActivity(intent)
            } catch (e: Exception) {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(mExternalService.website))
                startActivity(browserIntent)
            }
        }
    }

    private fun setupDailyMenuList() {
        mSwipeContainerDailyMenu = this.view?.findViewById<View>(R.id.dailyMenuList)
            ?.findViewById(R.id.swipe_container_daily_menu)
        // A pull gesture reloads through the same refresh path as the first load.
        mSwipeContainerDailyMenu?.setOnRefreshListener {
            refresh()
        }
        this.view!!.findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = ZomatoDailyMenuRecyclerViewAdapter(mZomatoDailyMenuDishes)
        }
        // Both the list and the empty message start hidden, and the refresh callback decides which
        // one to show.
        this.view!!.findViewById<RecyclerView>(R.id.list).visibility = View.GONE
        this.view!!.findViewById<LinearLayout>(R.id.layout_empty_daily_menu).visibility = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item, so this screen shows no toolbar actions.
        menu.clear()
    }

    /**
     * With a string resource, the message layout is shown with that text. With null, both the list
     * and the message stay hidden, so an empty result leaves the area blank.
     */
    private fun displayError(@StringRes error: Int? = null) {
        // The API callback can arrive after the view is destroyed or the fragment is detached; the
        // lookups below would then fail.
        this.view ?: return
        if (!isAdded) {
            return
        }
        this.view!!.findViewById<RecyclerView>(R.id.list)?.visibility = View.GONE
        if (error != null) {
            this.view!!.findViewById<LinearLayout>(R.id.layout_empty_daily_menu)?.visibility =
                View.VISIBLE
            this.view!!.findViewById<TextView>(R.id.label_empty_daily_menu)?.setText(error)
        } else {
            this.view!!.findViewById<LinearLayout>(R.id.layout_empty_daily_menu)?.visibility =
                View.GONE
        }
    }

    private fun refresh() {
        // A fresh empty list and adapter clear the old dishes while the new request is loading.
        mZomatoDailyMenuDishes = mutableListOf()
        this.view?.findViewById<RecyclerView>(R.id.list)?.adapter = ZomatoDailyMenuRecyclerViewAdapter(mZomatoDailyMenuDishes)
        mSwipeContainerDailyMenu?.isRefreshing = true
        // A non-null response takes the success path; otherwise the exception type picks the
        // message.
        DrasalioApi.zomatoService.dailyMenu(mExternalService.sourceId).process(ZomatoDailyMenuResponse::class.java) { response, e ->
            this.view ?: return@process
            if (!isAdded) {
                return@process
            }
            mSwipeContainerDailyMenu?.isRefreshing = false
            if (response != null) {
                // We just use the first dailyMenu.
                val dailyMenus = response.dailyMenus
                if (dailyMenus.isEmpty()) {
                    displayError()
                } else {
                    val dailyMenu = dailyMenus.firstOrNull()
                    val dishes = dailyMenu?.dailyMenu?.dishes?.toList()
                    // A null at any level, or an empty dish list, is treated as having no menu and
                    // shows the blank state.
                    if (dishes.isNullOrEmpty()) {
                        displayError()
                    } else {
                        mZomatoDailyMenuDishes = dishes
                        this.view!!.findViewById<RecyclerView>(R.id.list)?.visibility =
                            View.VISIBLE
                        this.view!!.findViewById<LinearLayout>(R.id.layout_empty_daily_menu)?.visibility =
                            View.GONE
                        // A new adapter is needed because the field now points to a different list
                        // than the old adapter holds.
                        this.view!!.findViewById<RecyclerView>(R.id.list)?.adapter = ZomatoDailyMenuRecyclerViewAdapter(mZomatoDailyMenuDishes)
                    }
                }
            } else if (e is ApiNetworkErrorException) {
                displayError(R.string.error_network_error)
            } else if (e is ApiServerErrorException) {
                val errorResponse = e.response
                // A 400 reply is shown as a blank menu; any other code, or a missing error
                // response, shows the server error text.
                if (errorResponse != null && errorResponse.code() == 400) {
                    displayError()
                } else {
                    displayError(R.string.error_server_error)
                }
            }
        }
    }
}
