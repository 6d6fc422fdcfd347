/*
 * Shows an amenity's details and, depending on its type and on whether a reservation was passed
 * in, offers check-in, end-reservation, booking-confirmation or cancellation actions.
 * readArguments fills the fields from the navigation bundle before setupView runs, and every setup
 * helper then force-unwraps the amenity and the view. Check-in/check-out amenities ask the server
 * for their state and set the primary action button from the answer. A passed reservation also
 * configures that same actionButton, so whichever setup runs last decides its label and click
 * action. Cancellation goes either through an email refund request or through an in-app API
 * cancel.
 */
package io.drasalio.app.controller.booking

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.booking.service.ReservationsUtils
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.CICOReservationCheckResponseState
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.author.AuthorDeprecated
import io.drasalio.app.model.model.booking.CICOReservationCheckResponse
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.visible
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R

class AmenityInfoFragment : BaseAmenityDetailFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_amenity_booking_info, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Needs amenity set by readArguments; a null amenity throws here on every resume.
        hostToolbar.configuration = AppBarConfiguration(Localization.getLocaleString(amenity!!.title))
    }

    override fun startAnalyticsTracking() {
        amenity?.let {
            // Tracking starts only when an amenity exists, but that amenity must then have a
            // non-null id.
            Analytics.startTracking(io.drasalio.app.model.enums.AnalyticsScreen.AMENITY_DETAIL, AnalyticsData().apply { itemId(it.id!!) })
        }
    }

    override fun stopAnalyticsTracking() {
        Analytics.endTracking(io.drasalio.app.model.enums.AnalyticsScreen.AMENITY_DETAIL)
    }

    /**
     * Filled only by readArguments. invoiceNumber, payedPrice and date are not shown here; they
     * are only forwarded to the confirmation screen.
     */
    private var reservation: Reservation? = null
    private var invoiceNumber: String? = null
    private var payedPrice: String? = null
    private var date: String? = null

    override fun readArguments(args: Bundle) {
        amenity = args.getParcelable(ARG_AMENITY)
        invoiceNumber = args.getString(ARG_INVOICE_NUMBER)
        payedPrice = args.getString(ARG_AMENITY_PAYED_PRICE)
        date = args.getString(ARG_DATE)
        reservation = args.getParcelable(ARG_RESERVATION)
    }

    override fun setupView() {
        super.setupView()

        setupDescription()
        setupAuthor()
        setupBookingCancellationNotice()
        setupHeroDetails()

        // Same type literal as in isCancelable, so these amenities never show the cancellation
        // notice and get a server-driven action button instead.
        if (amenity?.type == "checkInCheckOut") {
            setStartOrEndReservationAction()
        }

        // Booking-confirmation and cancel buttons exist only when a reservation was passed in the
        // arguments.
        if (reservation != null) {
            setupBookingReservationInfo()
            setupCancelButtons()
        }
    }

    private fun setupCancelButtons() {
        // With an invoice number the user gets an underlined link that opens an email refund
        // request. Without one, actionButton2 cancels through the API after a yes/no alert.
        if (ReservationsUtils.canCancelReservation(context, reservation!!)) {
            if (reservation?.invoiceNumber != null) {
                view?.findViewById<View>(R.id.cancelInfo)!!.visible()
                // OR-ing the underline flag into the current flags keeps any paint flags already
                // set.
                view?.findViewById<TextView>(R.id.cancelInfo)!!.paintFlags = view?.findViewById<TextView>(R.id.cancelInfo)!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                view?.findViewById<View>(R.id.cancelInfo)!!.clickWithDebounce {
                    startEmailIntent()
                }
            } else {
                view?.findViewById<View>(R.id.actionButton2)!!.visible()
                view?.findViewById<MaterialButton>(R.id.actionButton2)!!.setText(R.string.button_cancel_booking)
                view?.findViewById<View>(R.id.actionButton2)!!.clickWithDebounce {
                    (Utilities.displayAlert(context!!, getString(R.string.button_cancel_booking),
                        getString(R.string.confirm_end_reservation), getString(R.string.button_yes)) {
                            // The cancel outcome is handled by
                            // AmenityInfoFragmentSetupCancelButtonsClosure2x1x1, which receives
                            // this fragment.
                            _, _ ->

                        ReservationsUtils.cancelReservation(this, reservation!!, AmenityInfoFragmentSetupCancelButtonsClosure2x1x1(this))

                    })
                }
            }
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The subject carries
     * the invoice number, e.g. "Refund | 123".
     */
    private fun startEmailIntent() {
        val intentAction = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("payments@vendor.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Refund | ${reservation?.invoiceNumber}")
            putExtra(Intent.EXTRA_TEXT, "")
        }

        // The elvis return quits silently when the fragment has no context; when no app can handle
        // the intent, nothing is started either.
        if (intentAction.resolveActivity(context?.packageManager ?: return) != null) {
            startActivity(intentAction)
        }
    }

    private fun setupHeroDetails() {
        Utilities.setupAmenityBookingDetailsView(view?.findViewById(R.id.heroImageDetailsView)!!, amenity!!)
    }

    fun setupDescription() {
        view?.findViewById<TextView>(R.id.bookingDescriptionView)!!.text = Localization.getLocaleString(amenity!!.content)
    }

    fun setupAuthor() {
        Utilities.setupAuthorView(activity as BaseActivity, this, view!!, AuthorDeprecated(amenity!!.user!!))
    }

    private fun setupBookingReservationInfo() {
        view?.findViewById<View>(R.id.actionButton)!!.visible()
        view?.findViewById<MaterialButton>(R.id.actionButton)!!.setText(R.string.title_booking_confirmation)
        view?.findViewById<View>(R.id.actionButton)!!.clickWithDebounce {
            // ARG_CALENDAR is always true here, because this button is only set up when
            // reservation is non-null.
            val args = bundleOf(
                "ARG_AMENITY_TITLE" to amenity?.title,
                ARG_INVOICE_NUMBER to invoiceNumber,
                ARG_AMENITY_PAYED_PRICE to payedPrice,
                ARG_DATE to date,
                "ARG_CALENDAR" to (reservation != null)
            )

            findNavController().navigate(R.id.amenityPaymentConfirmationFragment, args, navOptions)
        }
    }

    private fun setupBookingCancellationNotice() {
        // cancelPeriod is in seconds and is rounded to whole hours, e.g. 5400 / 3600 = 1.5 rounds
        // to 2. The value stays 0 when the amenity is not cancelable.
        val cancelPrice = if (isCancelable() && amenity?.cancelPeriod != null) {
            Math.round(amenity?.cancelPeriod?.toDouble()!! / 3600).toInt()  // hours
        } else {
            0
        }

        if (isCancelable()) {
            view?.findViewById<TextView>(R.id.bookingCancellationNoticeView)!!
                .setText(getString(R.string.error_booking_cancel_limit,
                    (cancelPrice)))
        }

        // Hides the notice for non-cancelable amenities, so its text is only set when it will be
        // visible.
        view?.findViewById<View>(R.id.bookingCancellationNoticeView)!!.goneUnless(isCancelable())
    }

    /**
     * Replaces the actionButton label and click action, overriding any earlier setup of the same
     * button.
     */
    internal fun setScanQRAction() {
        view?.findViewById<View>(R.id.actionButton)!!.visible()
        view?.findViewById<MaterialButton>(R.id.actionButton)!!.setText(R.string.button_booking_check_in)
        view?.findViewById<View>(R.id.actionButton)!!.clickWithDebounce {
            openQRScannerFragment()
        }
    }

    /**
     * Gets to the server cancel only through the confirmation dialog in confirmEndReservation.
     */
    private fun setEndReservationAction() {
        view?.findViewById<View>(R.id.actionButton)!!.visible()
        view?.findViewById<MaterialButton>(R.id.actionButton)!!.setText(R.string.button_end_reservation)
        view?.findViewById<View>(R.id.actionButton)!!.clickWithDebounce {
            confirmEndReservation()
        }
    }

    private fun setStartOrEndReservationAction() {
        // No onError is given, so a failed check only shows a toast. States other than RESERVED
        // and FREE also leave the button as it was.
        fetchCICOState(onSuccess = {
            when(it) {
                CICOReservationCheckResponseState.RESERVED ->
                    setEndReservationAction()
                CICOReservationCheckResponseState.FREE ->
                    setScanQRAction()
                else -> {}
            }
        })
    }

    private fun isCancelable(): Boolean {
        // A cancelPeriod of 0 still counts as cancelable, giving a 0-hour notice. A negative or
        // missing period, or the check-in/check-out type, disables cancellation.
        return amenity?.cancelPeriod != null && amenity?.cancelPeriod!! >= 0 && amenity?.type != "checkInCheckOut"
    }

    private fun fetchCICOState(onSuccess: (state: CICOReservationCheckResponseState) -> Unit,
                               onError: (() -> Unit)? = null) {
        // Skips the result when the view is gone or the fragment is detached, so a late response
        // cannot touch a destroyed UI. A null state covers both a failed call and an unmapped
        // state. The toast falls back to a generic server-error text when there is no error
        // message.
        io.drasalio.app.model.api.DrasalioApi.service.checkCheckInReservation(amenity!!.id!!)
            .process(CICOReservationCheckResponse::class.java) { response: CICOReservationCheckResponse?, error ->
                if (view != null && isAdded) {
                    val state = response?.stateEnum
                    if (state == null) {
                        displayToast(error?.localizedMessage ?: context?.getString(R.string.error_server_error))
                        onError?.invoke()
                    } else {
                        onSuccess(state)
                    }
                }
            }
    }

    private fun openQRScannerFragment() {
        findNavController().navigate(R.id.amenityQRScannerFragment, null, navOptions)
    }

    /**
     * The negative button has no listener, so choosing no only dismisses the dialog.
     */
    private fun confirmEndReservation() {
        MaterialAlertDialogBuilder(context!!)
            .setMessage(R.string.confirm_end_reservation)
            .setPositiveButton(R.string.button_yes) { _, _ -> endReservation() }
            .setNegativeButton(R.string.button_no, null)
            .show()
    }

    private fun endReservation() {
        // The progress dialog and this fragment are handed to
        // AmenityInfoFragmentEndReservationClosure, which handles the empty Unit response.
        val dialog = (activity as BaseActivity).showProgressDialog()
        io.drasalio.app.model.api.DrasalioApi.service
            .cancelCheckInReservation(amenity!!.id!!)
            .process(Unit::class.java, AmenityInfoFragmentEndReservationClosure(dialog, this))
    }

    /**
     * Bundle keys shared by readArguments and the screens that open this one.
     * ARG_AMENITY_INVOICE_PRICE holds the same string as ARG_AMENITY_PAYED_PRICE.
     */
    companion object {
        const val ARG_AMENITY = "ARG_AMENITY"
        const val ARG_RESERVATION = "ARG_RESERVATION"
        const val ARG_CAN_CANCEL = "ARG_CANCEL"
        const val ARG_INVOICE_NUMBER = "ARG_INVOICE_NUMBER"
        const val ARG_AMENITY_PAYED_PRICE = "ARG_AMENITY_PAYED_PRICE"
        const val ARG_AMENITY_INVOICE_PRICE = "ARG_AMENITY_PAYED_PRICE"
        const val ARG_DATE = "ARG_DATE"
    }
}
