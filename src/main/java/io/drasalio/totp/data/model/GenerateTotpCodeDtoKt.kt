/*
 * Maps a generation response to TotpCodeSecret: email and secret come from nested params, and link
 * comes from qrPayload.
 */
@file:JvmName("GenerateTotpCodeDtoKt")

package io.drasalio.totp.data.model

import io.drasalio.totp.domain.model.TotpCodeSecret

fun GenerateTotpCodeDto.toDomain(): TotpCodeSecret {
    return TotpCodeSecret(
        email = params.email,
        secret = params.secret,
        link = qrPayload
    )
}
