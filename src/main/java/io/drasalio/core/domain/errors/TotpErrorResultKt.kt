/*
 * Maps each TotpError to the string resource shown to the user. The two mismatch cases share one
 * message.
 */
@file:JvmName("TotpErrorResultKt")

package io.drasalio.core.domain.errors

import dev.icerock.moko.resources.StringResource

import io.drasalio.shared.MR

val TotpError.message: StringResource
    get() = when (this) {
        TotpError.NOT_AVAILABLE -> MR.strings.title_mfa_disabled
        TotpError.ALREADY_ENABLED -> MR.strings.error_totp_already_enabled
        TotpError.MISMATCH -> MR.strings.error_code_mismatch
        TotpError.CODE_MISMATCH -> MR.strings.error_code_mismatch
        // Serial names that TotpError.from cannot match become UNKNOWN, and they fall here to the
        // generic server error.
        TotpError.UNKNOWN -> MR.strings.error_server_error
    }
