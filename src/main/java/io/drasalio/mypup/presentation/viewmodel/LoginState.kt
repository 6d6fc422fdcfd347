/*
 * Immutable login screen state: contact fields, loading, validity and login flags, the chosen
 * pick-up point and any error.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.shared.common.model.ErrorResult

/**
 * isSelectingPickUpPoint defaults to true only when no pick-up point is given, unless it is passed
 * explicitly.
 */
data class LoginState(
    val isLoading: Boolean = false,
    val isValid: Boolean = false,
    val firstName: String = "",
    val lastName: String = "",
    val phonePrefix: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val useDrasalio: Boolean = true,
    val pickUpPoint: PickUpPoint? = null,
    val isSelectingPickUpPoint: Boolean = pickUpPoint == null,
    val isLoggedIn: Boolean = false,
    val error: ErrorResult? = null,
) : VMState
