/*
 * Lists the actions a login view model can receive as VMIntent values: edits to the form fields,
 * submitting, dismissing an error, choosing a pick-up point and clearing the login flag.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.mypup.domain.model.common.PickUpPoint

import kotlin.jvm.JvmInline

sealed interface LoginIntent : VMIntent {
    data object Appeared : LoginIntent

    /**
     * Intents that carry one value are JvmInline value classes; passed as a LoginIntent they are
     * boxed, and two instances are equal when their wrapped values are equal.
     */
    @JvmInline
    value class FirstNameChanged(val name: String) : LoginIntent

    @JvmInline
    value class LastNameChanged(val name: String) : LoginIntent

    @JvmInline
    value class UpdatePhonePrefix(val prefix: String) : LoginIntent

    @JvmInline
    value class UpdatePhoneNumber(val number: String) : LoginIntent

    @JvmInline
    value class EmailChanged(val email: String) : LoginIntent

    @JvmInline
    value class UseDrasalioChanged(val useDrasalio: Boolean) : LoginIntent

    data object Submit : LoginIntent

    data object DismissError : LoginIntent

    data object StartSelectingPickUpPoint : LoginIntent

    @JvmInline
    value class OnPickupPoint(val point: PickUpPoint) : LoginIntent

    data object ClearIsLoggedIn : LoginIntent
}
