/*
 * Defines the closed set of events the MFA screen can send to its view model; only the
 * verification code update carries data.
 */
package io.drasalio.profile.presentation.mfa

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface MFAIntent : VMIntent {
    data object Appeared : MFAIntent
    data object RecoveryShown : MFAIntent
    data object DisableTotp : MFAIntent
    data object ValidateCode : MFAIntent
    data object DismissError : MFAIntent
    data object DismissTotpError : MFAIntent
    data class UpdateVerificationCode(val code: String) : MFAIntent
}
