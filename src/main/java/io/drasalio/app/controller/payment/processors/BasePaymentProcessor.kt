/*
 * Builds a payment fragment's list of payment methods. It fetches saved cards from the API, adds
 * them to a shared list on the UI thread, then asks the Google Pay client whether the device can
 * pay and, if so, puts Google Pay at the front. The Google Pay check runs whether card loading
 * succeeds or fails, so after a failure the list may hold only Google Pay.
 */
package io.drasalio.app.controller.payment.processors

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.payment.BasePaymentFragment
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.utilities.GooglePayPaymentUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.viewIsUsable

abstract class BasePaymentProcessor(val paymentFragment: BasePaymentFragment) :
    PaymentProcessor(paymentFragment.activity as BaseActivity) {

    /**
     * Created once at construction from the hosting activity, so that activity must be an
     * AppCompatActivity or this cast fails.
     */
    private val paymentsClient: PaymentsClient =
        GooglePayPaymentUtils.createPaymentsClient(activity as AppCompatActivity)
    /**
     * Shared by both loading steps: cards are appended, then Google Pay is inserted at index 0;
     * nothing here clears it.
     */
    private var paymentMethods: ArrayList<PaymentMethod> = arrayListOf()

    override fun initialize() {
        loadPaymentMethods(
            onSuccess = { addGooglePayIfAvailable() },
            onError = { exception ->
                // The alert for a card-load failure is already shown in onPaymentCardsLoaded.
                addGooglePayIfAvailable()
            }
        )
    }

    private fun loadPaymentMethods(
        onSuccess: (paymentMethods: List<PaymentMethod>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        DrasalioApi.service.listPaymentCards()
            .process(Array<PaymentMethod.Card>::class.java) { paymentCards, exception ->
                activity.runOnUiThread {
                    onPaymentCardsLoaded(paymentCards, exception, onSuccess, onError)
                }
            }
    }

    private fun onPaymentCardsLoaded(
        paymentCards: Array<PaymentMethod.Card>?,
        error: Exception?,
        onComplete: (List<PaymentMethod>) -> Unit,
        onError: (Exception) -> Unit
    ) {
        if (error != null) {
            // Alerts only while the fragment's view is usable, so a detached fragment's missing
            // context is never dereferenced.
            if (paymentFragment.viewIsUsable()) {
                Utilities.displayAlert(paymentFragment.context!!, error)
            }
            onError(error)
        } else {
            // A null error is taken to mean the cards array is present; two cards give a two-item
            // list.
            paymentMethods.addAll(paymentCards!!.toList())
            onComplete(paymentMethods)
        }
    }

    private fun addGooglePayIfAvailable() {
        val request = IsReadyToPayRequest.fromJson(GooglePayPaymentUtils.isReadyToPayRequest.toString())
        paymentsClient.isReadyToPay(request).addOnCompleteListener { completedTask ->
            try {
                val result = completedTask.getResult(ApiException::class.java)
                // Google Pay is offered first when the device supports it
                if (result == true) {
                    // For example, cards [A, B] become [GooglePay, A, B].
                    paymentMethods.add(0, PaymentMethod.GooglePay)
                }
            } catch (exception: ApiException) {
                // The toast needs both a message and a live context, but every failure is still
                // recorded to Crashlytics.
                if (exception.localizedMessage != null) {
                    paymentFragment.context?.let { context ->
                        Toast.makeText(context, exception.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }
}
