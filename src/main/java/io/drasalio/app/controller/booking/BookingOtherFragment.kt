/*
 * Builds the booking screen for an amenity of type other on top of BaseBookingFragment.
 * preDeclareComponents reads the amenity and time-frame options from the arguments, and
 * declareManagedComponents builds an availability panel for that amenity, placed above the time
 * picker and action button. Once the components manager reports ready, each change to the picked
 * start refreshes the panel. The action checks the start and moves to the payment screen with the
 * amenity and both times.
 */
package io.drasalio.app.controller.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.OtherAmenity
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.components.BookingAvailabilityViewComponent
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.Space
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.app.view.components.ViewComponentsManager
import io.drasalio.drasalio2.R
import org.threeten.bp.LocalDateTime

class BookingOtherFragment: BaseBookingFragment() {

    override val screenTitle: String
        get() = getString(R.string.title_booking)

    override val amenityType: String
        get() = "other"

    override val actionButtonText: String
        get() = getString(R.string.button_ok)

    companion object {
        const val ARG_AMENITY = "amenity"
        const val ARG_TIME_FRAME_OPTIONS = "timeFrameOptions"

        private const val COMPONENT_BOOKING_NOTE = "COMPONENT_BOOKING_NOTE"
        private const val COMPONENT_BOOKING_AVAILABILITY = "COMPONENT_BOOKING_AVAILABILITY"
    }

    private lateinit var availabilityComponent: BookingAvailabilityViewComponent

    /**
     * Stays null until preDeclareComponents sets it from the arguments.
     */
    private var amenity: Amenity? = null

    override fun registerDynamicBehavior() {
        // No-op
    }

    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val result = super.declareManagedComponents()

        // amenity must already hold an OtherAmenity; a null or another subtype makes the cast
        // throw. The start is passed as a lambda, so the panel reads the picker's current value
        // each time.
        availabilityComponent = BookingAvailabilityViewComponent(
            COMPONENT_BOOKING_AVAILABILITY,
            (amenity as OtherAmenity),
            { dateTimePickerComponent.startTimezonedData },
            (amenity as OtherAmenity).availableCount
        ).also {
            result.add(it)
        }

        return result
    }

    override fun setInitialManagerConfiguration() {
        componentsManager.setConfiguration(
            ManagerConfiguration(
                arrayListOf(
                    Space(),
                    Component(COMPONENT_BOOKING_AVAILABILITY),
                    Divider(),
                    Component("COMPONENT_TIME_PICKER"),
                    Divider(),
                    Component("COMPONENT_BOOKING_ACTION"),
                    Space()
                )
            )
        )
    }

    override fun onActionClicked() {
        val startDateTime = dateTimePickerComponent.startTimezonedData!!
        val endDateTime = dateTimePickerComponent.endTimezonedData

        if(validateInputs(startDateTime)) {
            // The keys here are the literal ARG_ strings, and endDateTime may be null.
            val arguments = bundleOf(
                "ARG_AMENITY" to amenity,
                "ARG_START_DATE_TIME" to startDateTime,
                "ARG_END_DATE_TIME" to endDateTime
            )
            findNavController().navigate(
                R.id.action_bookingOtherFragment_to_amenityPaymentFragment,
                arguments, navOptions
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observation is set up only once the manager calls onComponentsReady; tying it to
        // viewLifecycleOwner ends it when the view is destroyed.
        componentsManager.addOnComponentsReadyListener(object: ViewComponentsManager.OnComponentsReadyListener {
            override fun onComponentsReady() {
                dateTimePickerComponent.startLiveData.observe(viewLifecycleOwner) {
                    // The emitted value is ignored, and the panel is refreshed with the timezoned
                    // start read from the picker.
                    availabilityComponent.updateAvailability(dateTimePickerComponent.startTimezonedData)
                }
            }
        })
    }

    /**
     * Same five-minute rule as the meeting-room screen: at 14:30 a start of 14:24 shows the alert
     * and nothing navigates.
     */
    private fun validateInputs(startDateTime: LocalDateTime): Boolean {
        // Start times up to five minutes in the past are still accepted
        if(startDateTime.isBefore(LocalDateTime.now().minusMinutes(5))) {
            Utilities.displayAlert(activity!!, null, R.string.error_booking_before_now)
            return false
        }

        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Nothing is inflated after clearing, so this screen shows no menu items.
        menu.clear()
    }

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)

        // Requires an arguments bundle. Absent keys leave timeFrameOptions or amenity null, and a
        // null amenity then fails the cast in declareManagedComponents.
        val args = arguments!!

        args.getParcelable<TimeFrameOptions>(ARG_TIME_FRAME_OPTIONS).also {
            timeFrameOptions = it
        }

        args.getParcelable<Amenity>(ARG_AMENITY).also {
            amenity = it
        }
    }
}
