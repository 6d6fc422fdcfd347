/*
 * Lists the MyPup error cases as ErrorResult subclasses, each with a fixed message. Several
 * distinct cases share the same text: InvalidData, AccessDenied and EmailAlreadyRegistered all
 * show the server-error message, and UnlockNotAllowed and UnlockFailed both show the unlock
 * message. Code that must tell these cases apart has to check the type, not the message.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult

/**
 * Here message is a plain constructor parameter, not an overriding property, so it only passes
 * through to ErrorResult.
 */
sealed class MyPupErrorResult(
    message: ErrorResult.ErrorMessage
) : ErrorResult(message) {
    data object InvalidData : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_server_error)
    )
    data object AccessDenied : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_server_error)
    )
    data object InvalidShipmentState : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_invalid_shipment_state)
    )
    data object UnlockNotAllowed : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_unlock)
    )
    data object UnlockFailed : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_unlock)
    )
    data object EmailAlreadyRegistered : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Resource(MR.strings.error_server_error)
    )
    /**
     * Other is a regular class rather than a data class, so two instances with the same text are
     * not equal. Its message shows the given string verbatim.
     */
    class Other(message: String) : MyPupErrorResult(
        message = ErrorResult.ErrorMessage.Plain(message)
    )
}
