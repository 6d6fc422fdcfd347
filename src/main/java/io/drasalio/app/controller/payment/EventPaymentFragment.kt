/*
 * Runs the payment screen for one event ticket on top of the shared payment fragment. The event is
 * read from the arguments before components are declared. Once the view exists, the event's image,
 * category label, title, date and price are pushed into the base class's live data. Each resume
 * restarts screen analytics and sets up the payment method and processor. On a successful result,
 * the event is stamped with its invoice and one ticket, and this screen is swapped for the
 * confirmation screen.
 */
package io.drasalio.app.controller.payment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.payment.processors.EventPaymentProcessor
import io.drasalio.app.controller.payment.processors.PaymentProcessor
import io.drasalio.app.model.enums.AnalyticsEvent
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.event.helpers.EventWrapper
import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.model.payment.ThreeDsResponse
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.GlideApp
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.placeholder
import io.drasalio.app.view.components.Component
import io.drasalio.app.view.components.Divider
import io.drasalio.app.view.components.LayoutEntry
import io.drasalio.app.view.components.ManagerConfiguration
import io.drasalio.core.extensions.gone
import io.drasalio.core.extensions.goneUnless
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.string
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import org.json.JSONObject

class EventPaymentFragment : BasePaymentFragment() {

    /**
     * Assigned in preDeclareComponents; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var event: EventWrapper

    override fun preDeclareComponents(savedInstanceState: Bundle?) {
        super.preDeclareComponents(savedInstanceState)
        // The double-bang throws if the caller did not put a parcelable under ARG_EVENT.
        event = requireArguments().getParcelable(ARG_EVENT)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the hero view when the event has no image, though the observer still receives
        // whatever value is set.
        requireView().findViewById<View>(R.id.heroImageView).goneUnless(event.image != null)
        heroImageLiveData.observe(viewLifecycleOwner) {
            GlideApp.with(this).load(it).placeholder(requireContext()).centerCrop().into(requireView().findViewById<ImageView>(R.id.heroImageView))
        }
        // Set after the observer is registered, so this value triggers the Glide load above.
        heroImageLiveData.value = event.image

        // The label is passed through string(); a missing label yields empty text rather than
        // null.
        typeTextLiveData.value = event.itemCategoryLabel?.let { string(it) } ?: ""
        titleTextLiveData.value = event.title
        dateTextLiveData.value = event.event.getDateOfEvent(requireContext())
        priceTextLiveData.value = event.event.price?.formatted
        // Event payments show no payment details or product info, so both are cleared or hidden.
        paymentDetailsLiveData.value = null
        requireView().findViewById<View>(R.id.productInfoView).gone()
    }

    override fun onResume() {
        super.onResume()
        Analytics.startTracking(AnalyticsScreen.EVENT_PAYMENT)
        // The payment method is chosen before the processor is set up.
        initPaymentButtons()
        initPaymentProcessor()
        hostToolbar.configuration = AppBarConfiguration(activity?.getString(R.string.pay_button), true)
    }

    override fun onPause() {
        super.onPause()
        Analytics.endTracking(AnalyticsScreen.EVENT_PAYMENT)
    }

    /**
     * The layout holds just the date component between two dividers.
     */
    override fun setInitialManagerConfiguration() {
        componentsManager.setConfiguration(
                ManagerConfiguration(
                        arrayListOf<LayoutEntry>(
                                Divider(),
                                Component("COMPONENT_DATE"),
                                Divider()
                        )
                )
        )
    }

    override fun initPaymentButtons() {
        // Falls back to "google-pay" when no method has been saved yet.
        paymentMethod = PaymentMethod.from(Preferences.lastUsedPaymentMethod ?: "google-pay")
        super.initPaymentButtons()
    }

    override fun createPaymentProcessor(): PaymentProcessor = EventPaymentProcessor(this, event)

    override fun paymentProcessed(
            isSuccess: Boolean,
            threeDsResponse: ThreeDsResponse?,
            invoiceNumber: String?,
            reservation: Reservation?,
            errorString: String?
    ) {
        super.paymentProcessed(isSuccess, threeDsResponse, invoiceNumber, reservation, errorString)

        if (isSuccess) {
            // The category falls back to 5 when the event has none.
            Analytics.track(
                    AnalyticsEvent.EVENT_TICKET_PURCHASED,
                    AnalyticsData()
                            .refId(event.itemId)
                            .itemCategory(event.itemCategory ?: 5)
            )

            // The event is stamped as one ticket at the listed price before it is handed to the
            // confirmation screen.
            event.invoiceNumber = invoiceNumber
            event.invoicePrice = event.event.price
            event.purchasedTicketCount = 1

            val bundle = bundleOf(
                    ARG_EVENT to event,
                    "ARG_REPEATED" to false
            )
            // A first confirmation closes with one pop, so the payment screen is left first.
            findNavController().popBackStack()
            findNavController().navigate(R.id.eventPaymentConfirmationFragment, bundle, navOptions)
        }
    }

    /**
     * The double-bang throws if the event has no price, so Google Pay needs a priced event.
     */
    override fun prepareGooglePayment(): JSONObject = paymentProcessor.preparePayment(event.event.price!!)

    companion object {
        // The same key reads the event here and passes it on to the confirmation screen.
        const val ARG_EVENT = "ARG_EVENT"
    }
}
