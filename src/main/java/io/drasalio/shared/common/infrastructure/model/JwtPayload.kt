/*
 * Holds decoded JWT claims for kotlinx.serialization, mapping short claim keys such as iat and exp
 * to readable properties.
 */
package io.drasalio.shared.common.infrastructure.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs both iat and exp; the other claims become null when absent.
 */
@Serializable
data class JwtPayload(
    @SerialName("iat") val issuedAt: Float,
    @SerialName("exp") val expires: Float,
    @SerialName("firebase_token") val firebaseToken: String? = null,
    @SerialName("f_name") val firstName: String? = null,
    @SerialName("l_name") val lastName: String? = null
)
