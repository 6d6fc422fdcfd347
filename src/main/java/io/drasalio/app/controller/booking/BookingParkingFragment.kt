/*
 * Runs the parking-booking screen on top of BaseBookingFragment. preDeclareComponents reads the
 * time frame options from the fragment arguments. declareManagedComponents adds a parking options
 * component and keeps a reference to it, and setInitialManagerConfiguration lays the components
 * out by id. When the action button is tapped, the chosen times and parking flags are read, the
 * start time is checked, and the fragment navigates to the payment screen with the values in a
 * bundle.
 */
package io.drasalio.app.controller.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.BookingOptionsViewComponent
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.Space
import io.drasalio.app.view.components.ViewComponent
import org.threeten.bp.LocalDateTime

class BookingParkingFragment : BaseBookingFragment() {

    companion object {

        const val ARG_TIME_FRAME_OPTIONS = "timeFrameOptions"

        private const val COMPONENT_BOOKING_OPTIONS = "COMPONENT_BOOKING_OPTIONS"

    }

    /**
     * Assigned in declareManagedComponents; onActionClicked reads it, so that declaration must
     * have run before the button is tapped, or the lateinit access throws.
     */
    private lateinit var optionsComponent: BookingOptionsViewComponent

    override val screenTitle: String
        get() = getString(io.drasalio.drasalio2.R.string.title_booking)

    override val actionButtonText: String
        get() = getString(io.drasalio.drasalio2.R.string.button_find_parking)

    override val amenityType: String
        get() = "parking"

    override fun registerDynamicBehavior() {
        // NOT NEEDED
    }

    /**
     * Extends the base list instead of replacing it, so the time picker and action components
     * declared upstream stay managed.
     */
    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val components = super.declareManagedComponents()

        val component = BookingOptionsViewComponent(
            COMPONENT_BOOKING_OPTIONS, BookingOptionsViewComponent.Configuration.PARKING
        )
        components.add(component)
        optionsComponent = component

        return components
    }

    /**
     * Components are referenced by id string. The literal ids here must match the ids of declared
     * components, and the list order is the on-screen order, top to bottom.
     */
    override fun setInitialManagerConfiguration() {
        val componentsManager = this.componentsManager
        componentsManager.setConfiguration(
            ManagerConfiguration(arrayListOf(
                Space(),
                Component("COMPONENT_TIME_PICKER"),
                Divider(),
                Component(COMPONENT_BOOKING_OPTIONS),
                Space(),
                Component("COMPONENT_BOOKING_ACTION"),
                Space()))
        )
    }

    /**
     * The two option values are nullable and passed on unchanged. The start and end times are
     * forced with !!, so an empty picker throws instead of showing an alert.
     */
    override fun onActionClicked() {
        val startDateTime = dateTimePickerComponent.startTimezonedData
        val endDateTime = dateTimePickerComponent.endTimezonedData
        val forDisabled = optionsComponent.isForDisabled.value
        val withEvCharging = optionsComponent.withEvCharging.value

        if (!validateInputs(startDateTime!!)) return

        listParkingPlaces(startDateTime, endDateTime!!, forDisabled, withEvCharging)
    }

    private fun validateInputs(startDateTime: LocalDateTime): Boolean {
        // Allows a five-minute grace period: at 10:00, a start of 9:56 passes, while 9:54 shows
        // the alert and stops the booking.
        if (startDateTime.isBefore(LocalDateTime.now().minusMinutes(5))) {
            Utilities.displayAlert(
                activity!!, null, io.drasalio.drasalio2.R.string.error_booking_before_now)
            return false
        }

        return true
    }

    private fun listParkingPlaces(
        startDate: LocalDateTime, endDate: LocalDateTime, isForDisabled: Boolean?, withEvCharging: Boolean?
    ) {
        // The amenity is explicitly null; the parking flags may be null because the options
        // component values are nullable.
        val args = Bundle().also {
            it.putParcelable("ARG_AMENITY", null)
            it.putSerializable("ARG_START_DATE_TIME", startDate)
            it.putSerializable("ARG_END_DATE_TIME", endDate)
            it.putSerializable("ARG_PARKING_DISABLED", isForDisabled)
            it.putSerializable("ARG_PARKING_CHARGER", withEvCharging)
        }

        findNavController().navigate(
            io.drasalio.drasalio2.R.id.action_bookingParkingFragment_to_amenityPaymentFragment, args, navOptions)
    }

    /**
     * Clears whatever the superclass inflated, so this screen shows no options-menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        menu.clear()
    }

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)

        // arguments!! throws if the fragment was opened without arguments; a missing key yields a
        // null timeFrameOptions.
        val args = arguments!!
        timeFrameOptions = args.getParcelable<TimeFrameOptions>(ARG_TIME_FRAME_OPTIONS)
    }

}
