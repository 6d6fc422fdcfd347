/*
 * Defines the authentication error cases as ErrorResult subclasses, each fixing its user-facing
 * message when it is constructed. Most cases are singleton objects with a fixed resource message.
 * ConfirmEmail picks its message from a Reason, and Other carries a JsonErrorLogin report while
 * showing generic network-error text. The getMessage extension in ErrorNames.kt turns these
 * messages into display strings.
 */
package io.drasalio.core.domain.errors

import io.drasalio.core.domain.model.JsonErrorLogin
import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

sealed class AuthErrorResult(
    override val message: ErrorResult.ErrorMessage
) : ErrorResult(message) {
    data object AuthTokenNotFound : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_smthg_wrong_try_again)
    )
    data object InvalidCode : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_verification_code_invalid)
    )
    data object InvalidCodeFormat : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_verification_code_invalid_format)
    )
    /**
     * The when over Reason is exhaustive, so a new Reason constant will not compile until it gets
     * a message. For example, CODE_EXPIRED yields the expired-code text, while CODE_NOT_FOUND
     * reuses the same text as InvalidCode.
     */
    data class ConfirmEmail(val reason: Reason) : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(when (reason) {
            Reason.CODE_NOT_FOUND -> MR.strings.error_verification_code_invalid
            Reason.CODE_EXPIRED -> MR.strings.error_verification_code_expired
            Reason.USER_NOT_UNCONFIRMED -> MR.strings.error_verification_code_user_not_unconfirmed
            Reason.USER_DEACTIVATED -> MR.strings.error_verification_code_user_deactivated
        })
    ) {
        enum class Reason {
            CODE_NOT_FOUND,
            CODE_EXPIRED,
            USER_NOT_UNCONFIRMED,
            USER_DEACTIVATED
        }
    }
    data object FacebookError : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_smthg_wrong_try_again)
    )
    /**
     * This case uses a Plain message rather than a resource, so getMessage returns its text
     * directly without a Context lookup.
     */
    data object CancelledByUser : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Plain("")
    )
    /**
     * This class is listed in crashingErrors in ErrorNames.kt.
     */
    data object NoInvitationCodeException : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_network_error)
    )
    data object TargetIdNotFound : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_smthg_wrong_try_again)
    )

    /**
     * The JsonErrorLogin report is kept for callers that inspect it. The message shown is the
     * network-error text whatever the report holds.
     */
    data class Other(val report: JsonErrorLogin) : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_network_error)
    )


    data object SessionTokenNotFound : AuthErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_smthg_wrong_try_again)
    )
}
