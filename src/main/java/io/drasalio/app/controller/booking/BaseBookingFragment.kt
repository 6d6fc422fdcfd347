/*
 * Builds a booking form from two managed view components, a date-time picker and an action button,
 * and wires the button to the subclass's onActionClicked. declareManagedComponents must run before
 * the components-ready callback registered in onViewCreated, because that callback uses the
 * lateinit picker to apply timeFrameOptions. onResume starts BOOKING_FORM analytics tagged with
 * amenityType and sets the toolbar title; onPause ends the tracking.
 */
package io.drasalio.app.controller.booking

import android.content.Context
import android.os.Bundle
import android.view.View

import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptions
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.view.components.BaseViewComponentsFragment
import io.drasalio.app.view.components.BookingActionViewComponent
import io.drasalio.app.view.components.DateTimePickerViewComponentV2
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.app.view.components.ViewComponentsManager
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.toolbar.AppBarConfiguration

import java.util.ArrayList

abstract class BaseBookingFragment : BaseViewComponentsFragment() {

    protected var activity: MainActivity? = null

    private var actionComponent: BookingActionViewComponent? = null
    protected var timeFrameOptions: TimeFrameOptions? = null
    protected lateinit var dateTimePickerComponent: DateTimePickerViewComponentV2

    companion object {
        /**
         * Ids given to the two managed components.
         */
        const val COMPONENT_BOOKING_ACTION = "COMPONENT_BOOKING_ACTION"
        const val COMPONENT_TIME_PICKER = "COMPONENT_TIME_PICKER"
    }

    abstract fun onActionClicked()
    abstract val actionButtonText: String
    abstract val screenTitle: String
    abstract val amenityType: String

    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val components = ArrayList<ViewComponent>()

        // This is where the lateinit picker is assigned; reading it before this call throws
        // UninitializedPropertyAccessException.
        dateTimePickerComponent = DateTimePickerViewComponentV2(
                COMPONENT_TIME_PICKER
        )

        // The picker is added before the action component, so the returned list holds them in that
        // order.
        components.add(dateTimePickerComponent)

        // The button label is read from actionButtonText at this moment, and clicks call
        // onActionClicked.
        actionComponent = BookingActionViewComponent(
                COMPONENT_BOOKING_ACTION,
                actionButtonText,
                ::onActionClicked
        )
        components.add(actionComponent!!)

        return components
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.BOOKING_FORM, AnalyticsData().amenityType(amenityType))
        hostToolbar.configuration = AppBarConfiguration(screenTitle)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.BOOKING_FORM)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a MainActivity or the cast throws.
        this.activity = context as MainActivity
    }

    override fun onDetach() {
        super.onDetach()
        this.activity = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        componentsManager.addOnComponentsReadyListener(object : ViewComponentsManager.OnComponentsReadyListener {
            override fun onComponentsReady() {
                // timeFrameOptions is read only once the components are ready, so subclasses must
                // set it before then; null falls back to TimeFrameOptions.defaultOption.
                dateTimePickerComponent.setTimeFrameOptions(timeFrameOptions ?: TimeFrameOptions.defaultOption)
            }
        })
    }
}
