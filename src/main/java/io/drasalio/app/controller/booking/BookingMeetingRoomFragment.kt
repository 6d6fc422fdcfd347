/*
 * Builds the meeting-room booking screen on top of BaseBookingFragment. It adds a capacity picker
 * and a meeting-room options panel to the inherited components and lays them out between the time
 * picker and the action button. On the action it gathers the start, end, capacity and the
 * projector, catering and flipchart flags into a bundle for the amenities screen.
 * preDeclareComponents reads the time-frame options from the fragment arguments, and the menu's
 * view-all item opens the same amenities screen in preview mode with no times.
 */
package io.drasalio.app.controller.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.BookingCapacityViewComponent
import io.drasalio.app.view.components.BookingOptionsViewComponent
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.Space
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalDateTime

class BookingMeetingRoomFragment: BaseBookingFragment() {

    override val screenTitle: String
        get() = getString(R.string.amenity_type_meeting_room)

    override val actionButtonText: String
        get() = getString(R.string.button_find_meeting_room)

    companion object {
        const val ARG_TIME_FRAME_OPTIONS = "timeFrameOptions"

        private const val COMPONENT_BOOKING_CAPACITY = "COMPONENT_BOOKING_CAPACITY"
        private const val COMPONENT_BOOKING_OPTIONS = "COMPONENT_BOOKING_OPTIONS"
    }

    /**
     * Both fields are assigned only in declareManagedComponents; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var capacityComponent: BookingCapacityViewComponent
    private lateinit var optionsComponent: BookingOptionsViewComponent

    override fun registerDynamicBehavior() {
        // No-op
    }

    /**
     * Starts from the list returned by super, so inherited components come first; each new
     * component is kept in its field and appended through also.
     */
    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val result = super.declareManagedComponents()

        capacityComponent = BookingCapacityViewComponent(COMPONENT_BOOKING_CAPACITY).also {
            result.add(it)
        }

        optionsComponent = BookingOptionsViewComponent(
            COMPONENT_BOOKING_OPTIONS,
            BookingOptionsViewComponent.Configuration.MEETING_ROOM
        ).also {
            result.add(it)
        }

        return result
    }

    /**
     * Entries are listed in on-screen order from top to bottom, and each Component refers to a
     * managed component by its name; the time-picker and action names are string literals not
     * declared in this class.
     */
    override fun setInitialManagerConfiguration() {
        componentsManager.setConfiguration(
            ManagerConfiguration(arrayListOf(
                Space(),
                Component("COMPONENT_TIME_PICKER"),
                Divider(),
                Component(COMPONENT_BOOKING_CAPACITY),
                Divider(),
                Component(COMPONENT_BOOKING_OPTIONS),
                Space(),
                Component("COMPONENT_BOOKING_ACTION"),
                Space()
            ))
        )
    }

    override fun onActionClicked() {
        // The !! assumes the picker has a start value. The end stays nullable until validation
        // passes, because it is only unwrapped inside the listMeetingRooms call.
        val startDateTime = dateTimePickerComponent.startTimezonedData!!
        val endDateTime = dateTimePickerComponent.endTimezonedData
        // selectedCapacityPos holds a list position rather than a head count; BookingService turns
        // it into the number passed on.
        val capacity = BookingService.getPeopleCapacityInt(
            capacityComponent.selectedCapacityPos.value!!
        )
        // These LiveData values may be null and go into the bundle unchanged.
        val withProjector = optionsComponent.withProjector.value
        val withCatering = optionsComponent.withCatering.value
        val withFlipchart = optionsComponent.withFlipchart.value

        if(validateInputs(startDateTime)) {
            listMeetingRooms(
                startDateTime,
                endDateTime!!,
                capacity,
                withProjector,
                withCatering,
                withFlipchart
            )
        }
    }

    /**
     * With now at 10:00 the cut-off is 9:55. A start of 9:56, or exactly 9:55, passes; 9:54 shows
     * the alert and returns false, so nothing navigates.
     */
    private fun validateInputs(startDateTime: LocalDateTime): Boolean {
        // Start times up to five minutes in the past are still accepted
        if(startDateTime.isBefore(LocalDateTime.now().minusMinutes(5))) {
            Utilities.displayAlert(activity!!, null, R.string.error_booking_before_now)
            return false
        }

        return true
    }

    private fun listMeetingRooms(
        startDateTime: LocalDateTime,
        endDateTime: LocalDateTime,
        capacity: Int,
        withProjector: Boolean?,
        withCatering: Boolean?,
        withFlipchart: Boolean?
    ) {
        // isPreview false marks a search with real times, unlike listAllMeetingRooms.
        val arguments = bundleOf(
            "isPreview" to false,
            "startDateTime" to startDateTime,
            "endDateTime" to endDateTime,
            "flipchart" to withFlipchart,
            "catering" to withCatering,
            "projector" to withProjector,
            "capacity" to capacity
        )
        findNavController().navigate(R.id.action_bookingMeetingRoomFragment_to_amenitiesFragment,
            arguments, navOptions)
    }

    /**
     * Opens the same destination in preview mode with both times null and no capacity or option
     * keys.
     */
    private fun listAllMeetingRooms() {
        val arguments = bundleOf(
            "isPreview" to true,
            "startDateTime" to null,
            "endDateTime" to null
        )
        findNavController().navigate(R.id.action_bookingMeetingRoomFragment_to_amenitiesFragment,
            arguments, navOptions)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already added, so only the items from
        // menu_booking_amenity remain.
        menu.clear()
        inflater.inflate(R.menu.menu_booking_amenity, menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // Returning true marks the item as handled; any other id is left to super.
            R.id.action_view_all -> {
                listAllMeetingRooms()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override val amenityType: String
        get() = "meetingRoom"

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)

        // Requires an arguments bundle; if the key is absent, getParcelable yields null and
        // timeFrameOptions is set to null.
        val args = arguments!!
        args.getParcelable<TimeFrameOptions>(ARG_TIME_FRAME_OPTIONS).also {
            timeFrameOptions = it
        }
    }
}
