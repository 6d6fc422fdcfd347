/*
 * Builds the JSON requests for Google Pay API version 2.0 and the client that sends them. Requests
 * start from getBaseRequest and add a card payment method. The readiness check uses the bare card
 * method, while a payment data request adds Adyen tokenization plus the caller's transaction and
 * merchant info. The wallet environment and gateway merchant IDs come from the current DrasalioApi
 * environment.
 */
package io.drasalio.app.model.utilities

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.core.utils.DayNightMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GooglePayPaymentUtils {
    fun createPaymentsClient(activity: AppCompatActivity): PaymentsClient {
        // Picks the dark wallet theme only when the app's day-night mode is NIGHT; every other
        // mode gets light.
        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(DrasalioApi.environment.googlePayEnvironment)
                .setTheme(
                    if (DayNightManager.mode == DayNightMode.NIGHT) {
                        WalletConstants.THEME_DARK
                    } else {
                        WalletConstants.THEME_LIGHT
                    },
                ).build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    @Throws(JSONException::class)
    fun getPaymentDataRequest(
        transactionInfo: JSONObject,
        merchantInfo: JSONObject,
        paymentType: String
    ): JSONObject {
        // paymentType selects the gateway merchant ID; transactionInfo and merchantInfo are
        // inserted as given, without checks.
        return getBaseRequest().apply {
            put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(paymentType)))
            put("transactionInfo", transactionInfo)
            put("merchantInfo", merchantInfo)
        }
    }

    /** Whether the phone can pay with Google Pay by one of the allowed cards. */
    val isReadyToPayRequest: JSONObject
        get() = getBaseRequest().put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))

    @Throws(JSONException::class)
    private fun getBaseRequest(): JSONObject {
        // Every request shares this header, so changing the version affects both readiness and
        // payment requests.
        return JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
    }

    private fun getAllowedCardNetworks(): JSONArray {
        return JSONArray()
            .put("VISA")
            .put("MASTERCARD")
            .put("AMEX")
    }

    @Throws(JSONException::class)
    private fun getTokenizationSpecification(type: String): JSONObject {
        // "amenity" selects the bookings merchant ID; "event" and every other string fall back to
        // the events ID.
        return JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", JSONObject()
                .put("gateway", "adyen")
                .put("gatewayMerchantId", when (type) {
                    "event" -> {
                        DrasalioApi.environment.adyenEventsMerchantId
                    }
                    "amenity" -> {
                        DrasalioApi.environment.adyenBookingsMerchantId
                    }
                    else -> {
                        DrasalioApi.environment.adyenEventsMerchantId
                    }
                })
            )
        }
    }

    private fun getAllowedCardAuthMethods(): JSONArray {
        return JSONArray()
            .put("PAN_ONLY")
            .put("CRYPTOGRAM_3DS")
    }

    @Throws(JSONException::class)
    private fun getBaseCardPaymentMethod(): JSONObject {
        // Lists accepted auth methods and card networks but no tokenization, which is enough for
        // the readiness check; getCardPaymentMethod adds tokenization for real payments.
        return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject()
                .put("allowedAuthMethods", getAllowedCardAuthMethods())
                .put("allowedCardNetworks", getAllowedCardNetworks()))
        }
    }

    @Throws(JSONException::class)
    private fun getCardPaymentMethod(type: String): JSONObject {
        val cardPaymentMethod = getBaseCardPaymentMethod()
        cardPaymentMethod.put("tokenizationSpecification", getTokenizationSpecification(type))
        return cardPaymentMethod
    }

    /**
     * Builds a fresh object with the same content as the isReadyToPayRequest property on each
     * call.
     */
    fun getIsReadyToPayRequest(): JSONObject {
        return getBaseRequest().apply {
            put("allowedPaymentMethods", JSONArray().put(getBaseCardPaymentMethod()))
        }
    }
}
