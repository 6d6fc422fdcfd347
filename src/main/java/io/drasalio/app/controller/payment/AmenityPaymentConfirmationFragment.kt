/*
 * Fills the shared payment confirmation screen with an amenity booking's details, taken from the
 * fragment arguments. onCreate reads the title, the optional invoice number, the price, the date
 * and the calendar flag. onViewCreated shows these, builds label and value rows for
 * inflateDetails, wires the OK button and opens the rating dialog. Analytics tracks the screen
 * between onResume and onPause.
 */
package io.drasalio.app.controller.payment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.rating.ReviewModule
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Localization
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R

class AmenityPaymentConfirmationFragment : PaymentConfirmationFragment() {

    private lateinit var title: String
    private var invoiceNumber: String? = null
    private lateinit var payedPrice: String
    private lateinit var date: String
    private var fromCalendar: Boolean = false

    companion object {
        const val ARG_AMENITY_TITLE = "ARG_AMENITY_TITLE"
        const val ARG_AMENITY_PAYED_PRICE = "ARG_AMENITY_PAYED_PRICE"
        const val ARG_INVOICE_NUMBER = "ARG_INVOICE_NUMBER"
        const val ARG_DATE = "ARG_DATE"
        /**
         * The key string differs from the constant's name, so callers should use this constant
         * rather than a literal.
         */
        const val ARG_FROM_CALENDAR = "ARG_CALENDAR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The title arrives as a parcelable list and is reduced to one string by
            // Localization.getLocaleString.
            title = Localization.getLocaleString(it.getParcelableArrayList(ARG_AMENITY_TITLE)).toString()
            invoiceNumber = it.getString(ARG_INVOICE_NUMBER)
            // A missing price becomes an empty string, and later that leaves out the price row.
            payedPrice = it.getString(ARG_AMENITY_PAYED_PRICE, "")
            date = it.getString(ARG_DATE)!!
            fromCalendar = it.getBoolean(ARG_FROM_CALENDAR)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.item_name).text = title

        invoiceNumber?.let {
            requireView().findViewById<TextView>(R.id.label_order_no).isVisible = true
            requireView().findViewById<TextView>(R.id.label_order_no).text = String.format(getString(R.string.label_order_no), it)
        } ?: run {
            requireView().findViewById<TextView>(R.id.label_order_no).isVisible = false
        }

        // With a price set, the rows are price then date; with no price, only the date row is
        // shown.
        val p = ArrayList<Pair<String, String>>()
        if (payedPrice.isNotEmpty())
            p.add(Pair(getString(R.string.label_price), payedPrice))
        p.add(Pair(getString(R.string.label_date), date))

        inflateDetails(requireView().findViewById<ViewGroup>(R.id.detailsContainer), p)

        requireView().findViewById<View>(R.id.button_ok).clickWithDebounce {
            // Opened from the calendar, the button pops only this screen. Otherwise it pops back
            // to servicesFragment, which stays on the stack because inclusive is false.
            if (fromCalendar) {
                findNavController().popBackStack()
            } else {
                findNavController().popBackStack(R.id.servicesFragment, false)
            }
        }

        BaseActivity.currentActivity?.let {
            ReviewModule.showRatingDialog(it)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.BOOKING_PAYMENT_CONFIRMATION)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.BOOKING_PAYMENT_CONFIRMATION)
    }
}
