/*
 * A base fragment for a payment screen: it inflates the payment layout, hosts a
 * ViewComponentsManager that holds at least a date component, binds protected LiveData fields to
 * the summary views, and sends each payment button tap down a path chosen by the selected payment
 * method. With Google Pay, a PaymentsClient request is resolved through the activity, and the
 * result comes back as a local broadcast that ends in processPayment. With a card, the user enters
 * a security code, which is encrypted with a key fetched asynchronously and sent as a CARD
 * request. With no method selected, the processor is called with null. Subclasses supply the
 * initial configuration, the processor and the Google Pay JSON, and must call initPaymentProcessor
 * before any tap; paymentProcessed then dismisses the progress dialog and either opens 3DS or
 * reports an error.
 */
package io.drasalio.app.controller.payment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.adyen.checkout.cse.Card
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.material.button.MaterialButton

import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.controller.payment.processors.PaymentProcessor
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.PaymentType
import io.drasalio.app.model.enums.TokenType
import io.drasalio.app.model.model.booking.Reservation
import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.model.payment.PaymentTokenData
import io.drasalio.app.model.model.payment.ThreeDsResponse
import io.drasalio.app.model.model.payment.Token
import io.drasalio.app.model.requests.PaymentRequest
import io.drasalio.app.model.utilities.AdyenUtils
import io.drasalio.app.model.utilities.CalendarUtils
import io.drasalio.app.model.utilities.GooglePayPaymentUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.mvvm.model.utils.Result
import io.drasalio.app.view.components.DateViewComponent
import io.drasalio.app.view.components.ViewComponent
import io.drasalio.app.view.components.ViewComponentsManager
import io.drasalio.core.extensions.hostToolbar
import io.drasalio.core.extensions.goneWhen
import io.drasalio.core.extensions.viewIsUnusable
import io.drasalio.core.stateful.restoreInstanceStateOf
import io.drasalio.core.stateful.saveInstanceStateOf
import io.drasalio.core.toolbar.AppBarConfiguration
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.FragmentPaymentBinding

import org.json.JSONObject

/**
 * Every payment path reaches paymentProcessor, which is lateinit, so a subclass must call
 * initPaymentProcessor before the payment buttons can be tapped.
 */
abstract class BasePaymentFragment : NoLogoFragment() {

    companion object {
        /**
         * Passed as the id of the DateViewComponent created in declareManagedComponents.
         */
        const val COMPONENT_DATE = "COMPONENT_DATE"
    }

    /**
     * Built in onCreate from declareManagedComponents and bound to the layout in onViewCreated;
     * its state is saved in onSaveInstanceState and restored in onViewCreated.
     */
    protected lateinit var componentsManager: ViewComponentsManager
    protected lateinit var paymentProcessor: PaymentProcessor

    /**
     * Assigned only inside the base declareManagedComponents, so an override that does not call
     * super leaves it unset, and the date observer would then throw when the components report
     * ready.
     */
    protected lateinit var dateComponent: DateViewComponent

    /**
     * Replaced on each payment attempt; dismissed in paymentProcessed, on a key-fetch error, or
     * when the key callback arrives after the view is gone.
     */
    private var paymentProgressDialog: ProgressDialogWrapper? = null

    /**
     * When null, the button is labelled as a booking, the method picker is hidden, and a tap calls
     * process(null).
     */
    protected var paymentMethod: PaymentMethod? = null

    private lateinit var binding: FragmentPaymentBinding

    /**
     * The cast throws if the fragment is detached or its host is not a BaseActivity.
     */
    protected val baseActivity: BaseActivity
        get() = activity as BaseActivity

    /**
     * Starts collapsed and is flipped by each tap on the details row.
     */
    private val paymentDetailsExpanded = MutableLiveData(false)

    /**
     * Subclasses post to these fields, and the observers set up in onViewCreated copy each value
     * into its view.
     */
    protected val heroImageLiveData = MutableLiveData<String?>(null)
    protected val titleTextLiveData = MutableLiveData("")
    protected val typeTextLiveData = MutableLiveData("")
    protected val dateTextLiveData = MutableLiveData("")
    protected val priceTextLiveData = MutableLiveData("")

    /**
     * Each pair becomes one row, with the first value as the label and the second as the value.
     */
    protected val paymentDetailsLiveData = MutableLiveData<List<Pair<String, String>>>(listOf())

    /**
     * Receivers registered here get only broadcasts sent while they are registered, so a Google
     * Pay result sent while the fragment is stopped is not delivered.
     */
    protected val broadcaster = LocalBroadcastManager.getInstance(App.context)

    /**
     * Unpacks the result code and the data Intent from the extras and forwards them; a missing
     * code defaults to 0, which matches neither case handled in onLoadGPayPaymentData.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "LOAD_GPAY_PAYMENT_DATA_RESULT_BROADCAST" -> {
                    val resultCode = intent.getIntExtra("LOAD_GPAY_PAYMENT_DATA_RESULT_CODE", 0)
                    val data = intent.getParcelableExtra<Intent?>("LOAD_GPAY_PAYMENT_DATA_RESULT_DATA")

                    onLoadGPayPaymentData(resultCode, data)
                }
            }
        }
    }

    /**
     * Called from onViewCreated only when there is no saved state, after the manager has been set
     * up.
     */
    abstract fun setInitialManagerConfiguration()

    /**
     * Called by initPaymentProcessor, which then initializes the returned processor.
     */
    abstract fun createPaymentProcessor(): PaymentProcessor

    /**
     * The JSON is parsed by PaymentDataRequest.fromJson; if that returns null, the tap does
     * nothing.
     */
    abstract fun prepareGooglePayment(): JSONObject

    /**
     * Runs in onCreate before declareManagedComponents, so a subclass can read saved state before
     * it builds its components.
     */
    open fun preDeclareComponents(savedInstanceState: Bundle?) {}

    /**
     * An override should start from super's list so that the date component stays included and
     * dateComponent is assigned.
     */
    open fun declareManagedComponents(): ArrayList<ViewComponent> {
        val components = ArrayList<ViewComponent>()

        DateViewComponent(COMPONENT_DATE).let {
            components.add(it)
            dateComponent = it
        }

        return components
    }

    /**
     * The manager must exist here because both onSaveInstanceState and onViewCreated use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preDeclareComponents(savedInstanceState)

        val components = declareManagedComponents()
        componentsManager = ViewComponentsManager(this, components)
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister in onStop, so the receiver is live only while the fragment is
        // started.
        broadcaster.registerReceiver(
            messageReceiver,
            IntentFilter("LOAD_GPAY_PAYMENT_DATA_RESULT_BROADCAST")
        )
    }

    override fun onStop() {
        super.onStop()

        broadcaster.unregisterReceiver(messageReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Resets the host toolbar to a default configuration on each resume.
        hostToolbar.apply {
            configuration = AppBarConfiguration()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Removes any items added by the host, so this screen shows an empty options menu.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaymentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        saveInstanceStateOf(outState, componentsManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // The manager is bound to the container before any state is restored or the initial
        // configuration is applied, so both act on components that are already set up.
        componentsManager.setup(view.findViewById(R.id.componentsContainer))

        if (savedInstanceState != null) {
            restoreInstanceStateOf(savedInstanceState, componentsManager)
        } else {
            setInitialManagerConfiguration()
        }

        view.findViewById<View>(R.id.selectPaymentMethodButton).clickWithDebounce {
            findNavController().navigate(R.id.paymentMethodsFragment, null, navOptions)
        }

        view.findViewById<View>(R.id.paymentDetailsView).clickWithDebounce {
            // The value starts as false and is only written here, so the non-null assertion holds.
            paymentDetailsExpanded.value = !paymentDetailsExpanded.value!!
        }

        typeTextLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.productTypeView).text = it
        }

        titleTextLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.productNameView).text = it
        }

        // When the price is null, the price view, the divider below it and the details row are all
        // hidden together.
        priceTextLiveData.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.productPriceView).text = it

            view.findViewById<View>(R.id.productPriceView).goneWhen(it == null)
            view.findViewById<View>(R.id.dividerBottom).goneWhen(it == null)
            view.findViewById<View>(R.id.paymentDetailsView).goneWhen(it == null)
        }

        // Rebuilds the detail rows on every emission.
        paymentDetailsLiveData.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.paymentDetailsView).goneWhen(it == null)

            it?.let { details ->
                inflatePaymentDetails(view.findViewById(R.id.paymentDetailsContainer), details)
            }
        }

        paymentDetailsExpanded.observe(viewLifecycleOwner) {
            view.findViewById<LinearLayout>(R.id.paymentDetailsContainer).visibility =
                when (it) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

            view.findViewById<ImageView>(R.id.paymentDetailsIndicator).setImageResource(
                when (it) {
                    true -> R.drawable.ic_expand_less
                    else -> R.drawable.ic_expand_more
                }
            )
        }

        // The date text observer is registered only after the manager reports its components
        // ready, so dateComponent.dateText is never written earlier.
        componentsManager.addOnComponentsReadyListener(object : ViewComponentsManager.OnComponentsReadyListener {
            override fun onComponentsReady() {
                dateTextLiveData.observe(viewLifecycleOwner) {
                    dateComponent.dateText = it
                }
            }
        })

        // Both buttons share one handler, and the handler chooses what to do from paymentMethod.
        view.findViewById<View>(R.id.googlePayButton).clickWithDebounce {
            paymentButtonTapped()
        }

        view.findViewById<View>(R.id.paymentButton).clickWithDebounce {
            paymentButtonTapped()
        }
    }

    /**
     * For a card, the name shows a masked number: lastCardDigits of 1234 gives "•••• 1234". Google
     * Pay shows its own button container and hides the plain button; with no method, the plain
     * button becomes a booking button and the method picker is hidden.
     */
    open fun initPaymentButtons() {
        if (paymentMethod is PaymentMethod.GooglePay) {
            requireView().findViewById<ImageView>(R.id.paymentMethodIcon).setImageResource(paymentMethod?.drawableRes!!)
            requireView().findViewById<TextView>(R.id.paymentMethodName).setText(R.string.label_google_pay)
            requireView().findViewById<MaterialButton>(R.id.paymentButton).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.googlePayButtonContainer).visibility = View.VISIBLE
        } else if (paymentMethod is PaymentMethod.Card) {
            requireView().findViewById<ImageView>(R.id.paymentMethodIcon).setImageResource(paymentMethod?.drawableRes!!)
            requireView().findViewById<TextView>(R.id.paymentMethodName).text = "•••• ${(paymentMethod as PaymentMethod.Card).lastCardDigits}"
            requireView().findViewById<MaterialButton>(R.id.paymentButton).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.googlePayButtonContainer).visibility = View.GONE
        } else {
            requireView().findViewById<MaterialButton>(R.id.paymentButton).text = getString(R.string.button_book)
            requireView().findViewById<MaterialButton>(R.id.paymentButton).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.googlePayButtonContainer).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.selectPaymentMethodView).visibility = View.GONE
        }
    }

    /**
     * Must run before any payment tap, because paymentButtonTapped, makePayment, threeDsComplete
     * and processPayment all use paymentProcessor.
     */
    protected fun initPaymentProcessor() {
        paymentProcessor = createPaymentProcessor()
        paymentProcessor.initialize()
    }

    private fun inflatePaymentDetails(containerView: ViewGroup, details: List<Pair<String, String>>) {
        // Clearing first keeps repeated emissions from stacking duplicate rows.
        containerView.removeAllViews()

        details.forEach {
            // Inflated without attaching to the container, then added explicitly once both texts
            // are set.
            val item = layoutInflater.inflate(
                R.layout.list_item_payment_detail, containerView, false
            )
            item.findViewById<TextView>(R.id.labelTextView).text = it.first
            item.findViewById<TextView>(R.id.valueTextView).text = it.second

            containerView.addView(item)
        }
    }

    private fun paymentButtonTapped() {
        if (paymentMethod is PaymentMethod.GooglePay) {
            val paymentData = prepareGooglePayment()
            val paymentsClient = GooglePayPaymentUtils.createPaymentsClient(baseActivity)
            val request = PaymentDataRequest.fromJson(paymentData.toString())
            request?.let {
                // The result is delivered back through the local broadcast handled by messageReceiver
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(it),
                    baseActivity,
                    9104
                )
            }
        } else if (paymentMethod is PaymentMethod.Card) {
            // The dialog collects the code as numeric password input; OK hands it to makePayment,
            // which validates it, and Cancel discards it.
            val builder: AlertDialog.Builder = AlertDialog.Builder(baseActivity)
            builder.setTitle(R.string.label_enter_card_security_code)

            val editText = EditText(baseActivity).apply {
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_VARIATION_PASSWORD
            }
            builder.setView(editText)

            builder.setPositiveButton(R.string.button_ok) { dialog, _ ->
                val securityCode = editText.text.toString()

                makePayment(paymentMethod as PaymentMethod.Card, securityCode)

                dialog.dismiss()
            }
            builder.setNegativeButton(R.string.button_cancel) { dialog, _ ->
                dialog.dismiss()
            }

            builder.show()
        } else {
            // No progress dialog is shown on this path; any feedback comes from the processor.
            paymentProcessor.process(null)
        }
    }

    private fun makePayment(paymentMethod: PaymentMethod.Card, securityCode: String) {
        // Regex.matches checks the whole string, so only 3 or 4 digits pass: "123" and "1234" are
        // accepted, while "12", "12345" and "12a4" show a toast and return before any dialog
        // appears.
        if (securityCode.length < 3 || securityCode.length > 4 || !Regex("\\d+").matches(securityCode)) {
            Toast.makeText(context, R.string.error_card_security, Toast.LENGTH_SHORT).show()
            return
        }

        paymentProgressDialog = baseActivity.showProgressDialog()

        // Card details are encrypted client-side with a key fetched asynchronously, so the
        // callback may run after the fragment's view is gone. The progress dialog is shown first
        // and is dismissed here on error or when the result is dropped, or later in
        // paymentProcessed on success.
        AdyenUtils.requestPublicKey { adyenKeyResult ->
            baseActivity.runOnUiThread {
                if (viewIsUnusable()) {
                    paymentProgressDialog?.dismiss()
                    return@runOnUiThread
                }

                when (adyenKeyResult) {
                    is Result.Success -> {
                        // Only the security code goes into the card, so the request carries the
                        // encrypted code plus the stored card's id from paymentMethod.id and the
                        // redirect URL of the current API environment.
                        val plainCard = Card.Builder().setSecurityCode(securityCode).build()
                        val encryptedCard = AdyenUtils.encryptCard(plainCard, adyenKeyResult.data)
                        val tokenData = PaymentTokenData(
                            encryptedCard.encryptedSecurityCode,
                            DrasalioApi.environment.adyenRedirectUrl,
                            null
                        )
                        val request = PaymentRequest(
                            PaymentType.CARD,
                            Token(
                                TokenType.CARD,
                                paymentMethod.id,
                                tokenData
                            )
                        )

                        paymentProcessor.process(request)
                    }
                    is Result.Error -> {
                        paymentProgressDialog?.dismiss()

                        // The key error is shown in an alert after the dialog is dismissed, and no
                        // request is sent.
                        Utilities.displayAlert(context!!, adyenKeyResult.exception)
                    }
                }
            }
        }


    }

    /**
     * Sends a THREE_DS request with md as the token id and paRes as the third token-data field,
     * showing a fresh progress dialog that paymentProcessed later dismisses.
     */
    fun threeDsComplete(paRes: String, md: String) {
        paymentProgressDialog = baseActivity.showProgressDialog()

        val tokenData = PaymentTokenData(
            null,
            null,
            paRes
        )
        val request = PaymentRequest(
            PaymentType.THREE_DS,
            Token(
                TokenType.THREE_DS,
                md,
                tokenData
            )
        )

        paymentProcessor.process(request)
    }

    /**
     * Hides the keyboard and runs the processor's validator before anything else; only a Valid
     * result builds a THIRD_PARTY request that carries the Google Pay token as the token id.
     */
    protected fun processPayment(paymentToken: String) {
        Utilities.hideKeyboard(context, view?.windowToken)

        val validationResult = paymentProcessor.validator.validate(baseActivity)
        when (validationResult) {
            PaymentValidator.ValidationResult.Valid -> {
                val paymentRequest = PaymentRequest(
                    PaymentType.THIRD_PARTY,
                    Token(
                        TokenType.PAY_WITH_GOOGLE,
                        paymentToken,
                        null
                    )
                )
                // The dialog is shown only after validation passes, so a failed validation leaves
                // no dialog open.
                paymentProgressDialog = baseActivity.showProgressDialog()
                paymentProcessor.process(paymentRequest)
            }
            PaymentValidator.ValidationResult.Invalid -> {

            }
        }
    }

    /**
     * Dismisses the dialog first, then a 3DS response takes priority over isSuccess and opens
     * ThreeDsFragment at the issuer URL. A failure shows errorString, or a generic server error
     * when it is null. Success without 3DS does nothing in this base, so subclasses override this
     * to act on the invoice number or reservation.
     */
    open fun paymentProcessed(
        isSuccess: Boolean,
        threeDsResponse: ThreeDsResponse? = null,
        invoiceNumber: String? = null,
        reservation: Reservation? = null,
        errorString: String? = null
    ) {
        paymentProgressDialog?.dismiss()

        when {
            threeDsResponse != null -> {
                ThreeDsFragment(
                    threeDsResponse.issuerUrl,
                    this
                ).show(
                    fragmentManager!!,
                    requireContext().getString(R.string.title_payment)
                )
            }
            !isSuccess -> {
                Toast.makeText(
                    baseActivity,
                    errorString ?: context?.getString(R.string.error_server_error)
                    , Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * On RESULT_OK, the token is read from paymentMethodData.tokenizationData.token in the
     * returned JSON and passed to processPayment. On RESULT_ERROR, only the status message is
     * logged, and any other code is ignored.
     */
    fun onLoadGPayPaymentData(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paymentData = PaymentData.getFromIntent(data!!)
                val json = paymentData!!.toJson()
                val jsonObject = JSONObject(json)
                val token = jsonObject
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData")
                    .getString("token")

                processPayment(token)
            }
            AutoResolveHelper.RESULT_ERROR -> {
                val status = AutoResolveHelper.getStatusFromIntent(data)
                Log.e("Payment", status?.statusMessage ?: "")
            }
        }
    }

    protected fun saveBookingToCalendar(reservation: Reservation?) {
        // Without calendar permission, this requests read and write access and returns, so nothing
        // is saved by this call and the reservation is not kept for later.
        if (!CalendarUtils.checkCalendarPermissions(context!!)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                ),
                1
            )
            return
        }

        // A null reservation is only logged, and no calendar entry is made.
        if (reservation != null) {
            CalendarUtils.saveBookingToCalendar(context!!, reservation)
        } else {
            Log.e("Reservation", "Reservation is not saved to User's Calendar - null")
        }
    }
}
