/*
 * Holds one immutable snapshot of what the MFA screen renders, from loading and MFA status to
 * secret, recovery code, entered code and errors.
 */
package io.drasalio.profile.presentation.mfa

import io.drasalio.core.domain.errors.TotpError
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.totp.domain.model.TotpCodeSecret
import io.drasalio.totp.util.TotpCodeValidator

data class MFAState(
    val isReady: Boolean = false,
    val loading: Boolean = false,
    val isMFAActive: Boolean = false,
    val mfaSecret: TotpCodeSecret? = null,
    val recoveryCode: String? = null,
    val verificationCode: String = "",
    val totpError: TotpError? = null,
    val error: ErrorResult? = null
) : VMState {
    /**
     * This property is declared in the class body, so equals and copy leave it out, but each copy
     * builds a new instance and checks the new verificationCode again.
     */
    val isCodeValid: Boolean = TotpCodeValidator.isValid(verificationCode)
}
