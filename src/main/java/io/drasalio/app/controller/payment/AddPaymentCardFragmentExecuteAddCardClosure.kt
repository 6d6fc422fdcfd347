/*
 * Handles the string result of an earlier request. It closes the optional progress dialog, then
 * switches to the activity's UI thread. There it encrypts the fragment's card with the returned
 * string and hands the result to callAddCardService, or shows an alert on error.
 */
package io.drasalio.app.controller.payment

import io.drasalio.app.controller.ProgressDialogWrapper
import io.drasalio.app.model.utilities.AdyenUtils
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.mvvm.model.utils.Result
import io.drasalio.core.extensions.viewIsUnusable

internal class AddPaymentCardFragmentExecuteAddCardClosure(
        private val progress: ProgressDialogWrapper?,
        private val fragment: AddPaymentCardFragment
):((Result<String>)->Unit) {

    override fun invoke(executeRedirectResponseResult: Result<String>) {
        progress?.dismiss()

        // With no activity attached, the block is never queued, so neither branch runs.
        fragment.activity?.runOnUiThread {
            if (fragment.viewIsUnusable()) {
                return@runOnUiThread
            }

            when(executeRedirectResponseResult) {
                is Result.Success -> {
                    val card = fragment.buildCard()
                    fragment.callAddCardService(AdyenUtils.encryptCard(card, executeRedirectResponseResult.data))
                }
                is Result.Error -> {
                    Utilities.displayAlert(fragment.context!!, executeRedirectResponseResult.exception)
                }
            }
        }
    }

}
