/*
 * Declares a check that subclasses run against an Activity, which reports only pass or fail
 * through two singleton results whose toString carries no detail.
 */
package io.drasalio.app.controller.payment

import android.app.Activity

abstract class PaymentValidator {

    sealed class ValidationResult {
        override fun toString() = when (this) {
            is Valid -> "Valid[]"
            is Invalid -> "Invalid[]"
        }

        object Valid : ValidationResult()
        object Invalid : ValidationResult()
    }

    abstract fun validate(activity: Activity): ValidationResult
}
