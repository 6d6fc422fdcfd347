// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, which no registry here
// serves). It answers unpaid: Google Pay is never ready, and loading payment data fails.
package com.google.android.gms.wallet

import android.app.Activity
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val THEME_DARK = 0
    const val THEME_LIGHT = 1
}

object Wallet {
    class WalletOptions private constructor(val environment: Int, val theme: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme = WalletConstants.THEME_DARK
            fun setEnvironment(environment: Int) = apply { this.environment = environment }
            fun setTheme(theme: Int) = apply { this.theme = theme }
            fun build() = WalletOptions(environment, theme)
        }
    }

    /**
     * The activity is not used by this stub; only the options are kept on the client.
     */
    @JvmStatic
    fun getPaymentsClient(activity: Activity, options: WalletOptions) = PaymentsClient(options)
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): PaymentDataRequest? = PaymentDataRequest(json)
    }
}

class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json

    companion object {
        private const val EXTRA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentData? = intent.getStringExtra(EXTRA)?.let { PaymentData(it) }
    }
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {
    /** Google Pay is not available here. */
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    /** No payment can be made here: the task fails as cancelled. */
    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
}

object AutoResolveHelper {
    const val RESULT_ERROR = 1
    private const val EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status"

    /** Hands a failed task to the activity's onActivityResult as RESULT_ERROR with its status. */
    @JvmStatic
    fun <T> resolveTask(task: Task<T>, activity: Activity, requestCode: Int) {
        // A successful task sends nothing back here, whereas Google Pay's helper delivers its
        // result to onActivityResult as RESULT_OK; a failure is never resolved through any screen,
        // only reported as RESULT_ERROR.
        task.addOnCompleteListener { done ->
            if (done.isSuccessful) return@addOnCompleteListener
            val status = (done.exception as? ApiException)?.status ?: Status(CommonStatusCodes.ERROR)
            val data = Intent().putExtra(EXTRA_STATUS, status)
            activity.createPendingResult(requestCode, data, 0).send(activity, RESULT_ERROR, data)
        }
    }

    @JvmStatic
    fun getStatusFromIntent(intent: Intent?): Status? = intent?.getParcelableExtra(EXTRA_STATUS)
}
