/*
 * Runs the screen for booking and paying for an amenity, or for a parking place that still has to
 * be looked up. preDeclareComponents reads the period and the amenity from the arguments. Without
 * an amenity it asks BookingService for parking places, and parkingReceiver waits for the reply as
 * a local broadcast while the fragment is started. Once an amenity exists, the same steps always
 * run in order: initPaymentButtons, setupViews (the price uses calculateCoeff), then
 * initPaymentProcessor. paymentProcessed tracks analytics on success, then opens the confirmation
 * screen and saves the booking to the calendar when a reservation came back.
 */
package io.drasalio.app.controller.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.controller.payment.processors.AmenityPaymentProcessor
import io.drasalio.app.controller.payment.processors.PaymentProcessor
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Amenity
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.order.Price
import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.model.payment.ThreeDsResponse
import io.drasalio.app.model.utilities.AmenityMapper
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.LayoutEntry
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.app.view.components.TextInputViewComponent
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

import java.text.DateFormat

import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

class AmenityPaymentFragment : BasePaymentFragment() {
    private lateinit var startDateTime: LocalDateTime
    private lateinit var endDateTime: LocalDateTime
    /**
     * Stays null in parking mode until a "parkningOK" broadcast supplies the chosen parking place;
     * most later reads use !! and so need it set.
     */
    private var amenity: Amenity? = null
    /**
     * These two flags are read only when no amenity argument was given, and only to filter the
     * parking search.
     */
    private var parkingForDisabled: Boolean = false
    private var parkingCharger: Boolean = false
    /**
     * Assigned in declareManagedComponents, so createPaymentProcessor must not run before
     * components are declared.
     */
    private lateinit var noteComponent: TextInputViewComponent
    companion object {
        private const val COMPONENT_NOTE = "COMPONENT_NOTE"
        const val ARG_AMENITY = "ARG_AMENITY"
        const val ARG_START_DATE_TIME = "ARG_START_DATE_TIME"
        const val ARG_END_DATE_TIME = "ARG_END_DATE_TIME"
        const val ARG_PARKING_CHARGER = "ARG_PARKING_CHARGER"
        const val ARG_PARKING_DISABLED = "ARG_PARKING_DISABLED"
    }

    override fun onStart() {
        super.onStart()
        // Both actions share one receiver, so the single unregisterReceiver in onStop removes
        // both; broadcasts sent while the fragment is stopped are not received.
        broadcaster.registerReceiver(parkingReceiver, IntentFilter("parkningOK"))
        broadcaster.registerReceiver(parkingReceiver, IntentFilter("parkningError"))
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.AMENITY_BOOKING)
        // With no amenity yet, the content stays hidden; parkingReceiver later runs the same setup
        // and shows it.
        if (amenity != null) {
            initPaymentButtons()
            setupViews()
            initPaymentProcessor()
        } else {
            hideShowViews(false)
        }
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.AMENITY_BOOKING)
    }

    override fun onStop() {
        super.onStop()
        broadcaster.unregisterReceiver(parkingReceiver)
    }

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)
        // Without arguments the two lateinit dates stay unset and the first read of them throws.
        if (arguments != null) {
            amenity = requireArguments().getParcelable(ARG_AMENITY)
            startDateTime = requireArguments().getSerializable(ARG_START_DATE_TIME) as LocalDateTime
            endDateTime = requireArguments().getSerializable(ARG_END_DATE_TIME) as LocalDateTime
            if (amenity == null) {
                parkingForDisabled = requireArguments().getBoolean(ARG_PARKING_DISABLED)
                parkingCharger = requireArguments().getBoolean(ARG_PARKING_CHARGER)
                // The result comes back asynchronously through parkingReceiver, not as a return
                // value.
                BookingService.listParkingPlaces(startDateTime, endDateTime, parkingForDisabled, parkingCharger, context)
            }
        }
    }

    private fun hideShowViews(visible: Boolean) {
        // The !! throws if this runs before the fragment's view exists.
        goneUnless(view?.findViewById<View>(R.id.scrollView)!!, visible)
    }

    override fun initPaymentButtons() {
        when (amenity?.shouldBePaid) {
            // A paid amenity reuses the last stored payment method, falling back to "google-pay"
            // when none is stored; a free or unknown one gets no method, which paymentProcessed
            // uses to pick the free branch.
            true -> paymentMethod = PaymentMethod.from(Preferences.lastUsedPaymentMethod
                    ?: "google-pay")
            else -> {
                paymentMethod = null
                super.initPaymentButtons()
            }
        }

        super.initPaymentButtons()
    }

    private fun setupViews() {
        hostToolbar.configuration = AppBarConfiguration(
                title = Localization.getLocaleString(amenity?.title))

        heroImageLiveData.observe(viewLifecycleOwner, Observer { url ->
            GlideApp.with(this)
                .load(url)
                .placeholder(context!!)
                .fallback(R.drawable.placeholder_meeting_room)
                .centerCrop()
                .into(view?.findViewById<ImageView>(R.id.heroImageView)!!)
        })
        // Setting the value after observing fires the observer, which loads the image with Glide.
        heroImageLiveData.value = amenity?.imageUrl

        typeTextLiveData.value = getString(AmenityMapper.mapAmenityTypeToTitle(amenity?.type))
        titleTextLiveData.value = Localization.getLocaleString(amenity?.title)

        // set date content
        val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // Shows start time and date, a dash, then end time and date, each in the device's short
        // time and medium date format.
        dateTextLiveData.value = "${timeFormat.format(Utilities.toDate(startDateTime))} ${dateFormat.format(Utilities.toDate(startDateTime))} - ${timeFormat.format(Utilities.toDate(endDateTime))} ${dateFormat.format(Utilities.toDate(endDateTime))}"

        if (amenity?.price != null) {
            val durationMinutes = amenity?.price?.timeUnitInMinutes
            val amenityTurnoverTime = Utilities.calculateAmenityDuration(startDateTime, endDateTime)
            // Duration minutes are shown as HH:mm. The minutes come from adding them to midnight,
            // and the hours from the total minutes, so 1500 minutes displays as 25:00.
            val amenityTurnoverTimeLocalTime = LocalTime.MIDNIGHT.plusMinutes(amenityTurnoverTime.toLong())
            // For example, a 90-minute booking shows "01:30": 90 / 60 gives 1 hour, and midnight
            // plus 90 minutes has minute 30.
            paymentDetailsLiveData.value = arrayListOf(
                    getString(R.string.label_price_per_min_slot, durationMinutes) to amenity?.price!!.formatted,
                    getString(R.string.title_duration) to "${String.format("%02d", amenityTurnoverTime.toLong() / 60)}:${String.format("%02d", amenityTurnoverTimeLocalTime.minute)}"
            )
        }
        // The final price scales by the number of price units booked; e.g. 120 minutes at a
        // 30-minute unit gives a coefficient of 4.
        priceTextLiveData.value = amenity?.price?.getFinalPrice(calculateCoeff())

        view?.findViewById<View>(R.id.productInfoView)!!.clickWithDebounce {
            val bundle = bundleOf(
                    ARG_AMENITY to amenity,
                    "ARG_AMENITY_PAYED_PRICE" to null,
                    "ARG_INVOICE_NUMBER" to null,
                    "ARG_DATE" to null)
            findNavController().navigate(R.id.amenityInfoFragment, bundle, navOptions)
        }

        setupBookingCancellationNotice()
    }

    // Number of price time units covered by the selected booking period
    private fun calculateCoeff(): Float {
        var ret = Utilities.calculateAmenityDuration(startDateTime, endDateTime)

        // A negative duration means the end lies before the start; it is reported to Crashlytics,
        // shown as a toast and then treated as zero units.
        if (ret < 0) {
            FirebaseCrashlytics.getInstance().recordException(Exception("End date was selected in the past! Booking amenity with ID: ${amenity?.id}"))
            Toast.makeText(context, getString(R.string.error_amenity_not_available), Toast.LENGTH_SHORT).show()
            ret = 0f
        }

        // The division is in Float, so 45 minutes at a 30-minute unit gives 1.5; it throws if the
        // amenity, its price or its unit is null.
        return ret / amenity?.price?.timeUnitInMinutes!!
    }

    override fun setInitialManagerConfiguration() {
        // Lays out the screen top to bottom: the date and note components, each between dividers.
        componentsManager.setConfiguration(ManagerConfiguration(arrayListOf<LayoutEntry>(
            Divider(),
            Component("COMPONENT_DATE"),
            Divider(),
            Component(COMPONENT_NOTE),
            Divider()
        )))
    }

    override fun declareManagedComponents(): ArrayList<ViewComponent> {
        val components = super.declareManagedComponents()

        // The note component is added to the parent's list so the components manager can place it
        // by COMPONENT_NOTE.
        noteComponent = TextInputViewComponent(COMPONENT_NOTE, getString(R.string.title_note),
            TextInputViewComponent.Options(100, false))
        components.add(noteComponent)

        return components
    }

    override fun paymentProcessed(isSuccess: Boolean, threeDsResponse: ThreeDsResponse?, invoiceNumber: String?, reservation: Reservation?, errorString: String?) {
        super.paymentProcessed(isSuccess, threeDsResponse, invoiceNumber, reservation, errorString)
        if (isSuccess) {
            // Booked is tracked for every successful payment, free or paid; purchased only below,
            // when a payment method and a reservation both exist.
            Analytics.track(AnalyticsEvent.AMENITY_BOOKED, AnalyticsData().itemId(amenity?.id!!).amenityType(amenity?.type!!))
        }
        if (isSuccess && paymentMethod != null && reservation != null) {
            Analytics.track(AnalyticsEvent.AMENITY_PURCHASED, AnalyticsData().refId(amenity?.id!!).amenityType(amenity?.type!!))
            // The !! throws if the reservation has no end date.
            val date = Utilities.formatDate(reservation.reservationStartDate, reservation.reservationEndDate!!)

            val bundle = bundleOf(
                "ARG_AMENITY_TITLE" to amenity?.title,
                "ARG_INVOICE_NUMBER" to reservation.invoiceNumber,
                "ARG_AMENITY_PAYED_PRICE" to (reservation.invoicePrice?.formatted ?: "${priceTextLiveData.value}"),
                "ARG_DATE" to date,
                "ARG_CALENDAR" to false)

            findNavController().navigate(R.id.amenityPaymentConfirmationFragment, bundle, navOptions)
            saveBookingToCalendar(reservation)
        } else if (isSuccess && reservation != null) {
            val date = Utilities.formatDate(reservation.reservationStartDate, reservation.reservationEndDate!!)

            val bundle = bundleOf("ARG_AMENITY_TITLE" to reservation.amenity?.title,
                "ARG_INVOICE_NUMBER" to null,
                "ARG_AMENITY_PAYED_PRICE" to null,
                "ARG_DATE" to date,
                "ARG_CALENDAR" to false)

            findNavController().navigate(R.id.amenityPaymentConfirmationFragment, bundle, navOptions)
            saveBookingToCalendar(reservation)
        }
    }

    override fun createPaymentProcessor(): PaymentProcessor {
        return AmenityPaymentProcessor(this,
                amenity!!,
                startDateTime,
                endDateTime,
                if (noteComponent.input == "") null else noteComponent.input)
    }

    override fun prepareGooglePayment(): JSONObject {
        // Builds the Google Pay request from the amenity's base amount, currency and time unit,
        // not from the final price shown on screen.
        return paymentProcessor.preparePayment(Price(
                amenity?.price!!.amount,
                amenity?.price!!.currency,
                0,
                amenity?.price!!.timeUnitInMinutes))
    }

    private fun setupBookingCancellationNotice() {
        if (isCancelable()) {
            amenity?.cancelPeriod?.let {
                // Divides cancelPeriod by 3600 and rounds to a whole number, so 5400 gives 2 and
                // 1800 gives 1, because half values round up.
                val time = Math.round(it / 3600.0).toInt()
                view?.findViewById<TextView>(R.id.bookingCancellationNoticeView)!!.text = getString(R.string.error_booking_cancel_limit, time)
            }
        }

        // The notice text is set only when cancelable; otherwise the view is hidden.
        goneUnless(view?.findViewById<View>(R.id.bookingCancellationNoticeView)!!, isCancelable())
    }

    private val parkingReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "parkningError" -> {
                    // A failed parking search shows its message and leaves this screen.
                    Toast.makeText(context, intent.getStringExtra("bookingErrorMessage"), Toast.LENGTH_SHORT).show()
                    findNavController().popBackStack()
                }
                "parkningOK" -> {
                    // The parking place becomes the amenity, then the same setup as onResume runs
                    // and the hidden content is revealed.
                    amenity = intent.getParcelableExtra("parkingPlace")
                    initPaymentButtons()
                    setupViews()
                    hideShowViews(true)
                    initPaymentProcessor()
                }
            }
        }
    }

    private fun isCancelable(): Boolean {
        // Cancelable only when cancelPeriod is set and not negative, with zero allowed, and the
        // type is not "checkInCheckOut".
        return !(amenity?.cancelPeriod == null || amenity!!.cancelPeriod!! < 0 || amenity?.type == "checkInCheckOut")
    }
}
