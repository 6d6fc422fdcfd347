/*
 * Shows the meeting rooms that can be booked, either as an unfiltered preview or filtered by time
 * slot, capacity and equipment taken from the fragment arguments. onCreate asks BookingService for
 * the rooms, and the answer comes back as a local broadcast handled by mMessageReceiver, which is
 * registered only between onStart and onStop. A non-empty result replaces mAmenities and rebuilds
 * the two-column grid adapter, while an empty list or an error shows the empty layout with a
 * message instead. Tapping a card opens the info screen in preview mode, or the payment screen
 * with the dates otherwise.
 */
package io.drasalio.app.controller.booking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.App
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.MeetingRoom
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.GridSpacingItemDecoration
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

import kotlinx.android.synthetic.main.fragment_amenity_list.*
import kotlinx.android.synthetic.main.fragment_amenity_list.view.*

import org.threeten.bp.LocalDateTime

class AmenitiesFragment : NoLogoFragment() {

    /**
     * Set from ARG_IS_PREVIEW; it chooses the unfiltered query, the toolbar title and whether a
     * tap opens info or payment.
     */
    private var isPreview = false
    private var startDateTime: LocalDateTime? = null
    private var endDateTime: LocalDateTime? = null
    private var withProjector: Boolean? = false
    private var withCatering: Boolean? = false
    private var withFlipchart: Boolean? = false
    /**
     * The default is always overwritten in onCreate: Bundle.getInt yields 0 when ARG_CAPACITY is
     * missing, so a caller that omits it requests capacity 0, not 16.
     */
    private var capacity = 16

    /**
     * Starts empty, so the grid from the first refresh has no items until a non-empty broadcast
     * arrives.
     */
    private var mAmenities: List<Amenity> = arrayListOf()
    private var mActivity: MainActivity? = null

    // Fragment's lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // arguments!! throws if the fragment was created without a bundle, so every caller must
        // supply one.
        arguments!!.let {
            isPreview = it.getBoolean(ARG_IS_PREVIEW)
            // Missing date keys leave these null, which works only in preview mode because the
            // filtered query and the payment navigation dereference them with !!.
            startDateTime = it.getSerializable(ARG_START_DATE_TIME) as LocalDateTime?
            endDateTime = it.getSerializable(ARG_END_DATE_TIME) as LocalDateTime?
            capacity = it.getInt(ARG_CAPACITY)
            // getBoolean returns false for an absent key, so these nullable flags end up non-null.
            withProjector = it.getBoolean(ARG_PROJECTOR)
            withCatering = it.getBoolean(ARG_CATERING)
            withFlipchart = it.getBoolean(ARG_FLIPCHART)
        }

        if (isPreview) {
            BookingService.listMeetingRooms(context)
        } else {
            BookingService.listMeetingRooms(
                startDateTime!!,
                endDateTime!!,
                capacity,
                withProjector,
                withCatering,
                withFlipchart,
                context
            )
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.AMENITIES)
        hostToolbar.configuration = AppBarConfiguration(
            getString(if (isPreview) R.string.amenity_type_meeting_room else R.string.title_available_rooms)
        )
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.AMENITIES)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_amenity_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, where the menu is emptied.
        setHasOptionsMenu(true)

        // show list in a grid
        list.layoutManager = GridLayoutManager(list.context, 2)
        // add spacing between grid items
        val spacingInPixels = Utilities.convertDpToPx(view.context, 12)
        // The 2 must match the GridLayoutManager span count above so the spacing lines up with the
        // columns.
        list.addItemDecoration(
                GridSpacingItemDecoration(2, spacingInPixels, true)
        )

        // disable swipe-to-refresh
        view.swipe_container.isEnabled = false

        // Builds an adapter over whatever mAmenities already holds, so a recreated view shows
        // rooms loaded earlier instead of waiting for a new broadcast.
        refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clear previous options
        menu.clear()
    }

// Container activity's callbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host fails fast with a RuntimeException.
        if (context is MainActivity) {
            mActivity = context
        } else {
            throw RuntimeException("$context must be MainActivity")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

// The View
    private fun displayError(stringRes: Int) {
        // INVISIBLE rather than GONE keeps the list's space in the layout.
        list.visibility = View.INVISIBLE
        layout_empty.visibility = View.VISIBLE
        label_empty.setText(stringRes)
    }

    private fun refresh() {
        list.adapter = AmenitiesRecyclerViewAdapter(
            mAmenities,
            this,
            ::onAmenitySelected,
            startDateTime,
            endDateTime
        )
    }

    private fun injectAvailableRooms(amenityList: List<Amenity>) {
        // On an empty list mAmenities keeps its previous contents; only the view switches to the
        // message.
        if (amenityList.isEmpty()) {
            displayError(R.string.error_no_items)
        } else {
            mAmenities = amenityList
            list.visibility = View.VISIBLE
            layout_empty.visibility = View.INVISIBLE
            list.adapter = AmenitiesRecyclerViewAdapter(
                mAmenities,
                this,
                ::onAmenitySelected,
                startDateTime,
                endDateTime
            )
        }
    }

// User interaction

    /**
     * User has clicked on an amenity. Show payment or info screen.
     * @param amenity - The selected amenity
     */
    fun onAmenitySelected(amenity: MeetingRoom) {
        if (isPreview) {
            findNavController().navigate(
                R.id.action_amenitiesFragment_to_amenityInfoFragment,
                bundleOf("ARG_AMENITY" to amenity),
                navOptions
            )
        } else {
            findNavController().navigate(
                    R.id.action_amenitiesFragment_to_amenityPaymentFragment,
                    bundleOf("ARG_AMENITY" to amenity,
                            "ARG_END_DATE_TIME" to endDateTime!!,
                            "ARG_START_DATE_TIME" to startDateTime!!),
                    navOptions
            )
        }
    }

    // Broadcast centre stuff
    private val broadcaster = LocalBroadcastManager.getInstance(App.context)

    override fun onStart() {
        super.onStart()
        // One receiver registered with two filters is removed entirely by the single
        // unregisterReceiver call in onStop; broadcasts sent while stopped are not delivered here.
        broadcaster.registerReceiver(mMessageReceiver, IntentFilter("amenitiesError"))
        broadcaster.registerReceiver(mMessageReceiver, IntentFilter("amenitiesOK"))
    }

    override fun onStop() {
        super.onStop()
        broadcaster.unregisterReceiver(mMessageReceiver)
    }

    /**
     * Catch broadcast message
     */
    private val mMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "amenitiesOK" -> {
                    // A missing extra skips injection, but refresh still rebuilds the adapter from
                    // the current mAmenities.
                    val meetingRoomList = intent.getParcelableArrayListExtra<MeetingRoom>("meetingRoomList")
                    meetingRoomList?.let { injectAvailableRooms(it.toList()) }
                    refresh()
                }
                "amenitiesError" -> {
                    // Shows the server error without clearing mAmenities.
                    displayError(R.string.error_server_error)
                }
            }
        }
    }

    /**
     * Keys of the bundle read in onCreate, which whoever navigates here must fill.
     */
    companion object {
        // the fragment initialization parameters
        const val ARG_IS_PREVIEW = "isPreview"
        const val ARG_START_DATE_TIME = "startDateTime"
        const val ARG_END_DATE_TIME = "endDateTime"
        const val ARG_CAPACITY = "capacity"
        const val ARG_PROJECTOR = "projector"
        const val ARG_CATERING = "catering"
        const val ARG_FLIPCHART = "flipchart"

    }
}
