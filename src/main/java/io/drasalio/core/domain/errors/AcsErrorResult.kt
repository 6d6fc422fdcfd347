/*
 * Each case is a singleton data object with a fixed resource message and no cause attached.
 * Because the class is sealed, a when over it can be exhaustive, and toString prints the case
 * name.
 */
package io.drasalio.core.domain.errors

import io.drasalio.shared.MR
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.model.ErrorResult.ErrorMessage

/**
 * Door access failures (HID, Airfob), each mapped to a user-facing resource string.
 */
sealed class AcsErrorResult(override val message: ErrorMessage) : ErrorResult(message) {
    data object OrigoInitFailed : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_hid_setup_failed))
    data object BlankInitiationCode : AcsErrorResult(ErrorMessage.Resource(MR.strings.label_invitation_code_blank))
    data object InvalidInvitation : AcsErrorResult(ErrorMessage.Resource(MR.strings.label_invalid_invitation))
    data object AppNotInForeground : AcsErrorResult(ErrorMessage.Resource(MR.strings.airfob_in_foreground))
    data object AirfobInitFailed : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_airfob_init_failed))
    /**
     * Issuing, loading, a missing card and the connection each have their own message, so the user
     * can tell which step failed.
     */
    data object IssueCardFailed : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_acs_card_issue_failed))
    data object LoadCardFailed : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_acs_card_load_failed))
    data object CardNotFound : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_acs_card_not_found))
    data object ConnectionFailed : AcsErrorResult(ErrorMessage.Resource(MR.strings.error_acs_connection_failed))
}
