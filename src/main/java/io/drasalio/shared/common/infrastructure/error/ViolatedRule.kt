/*
 * Serializable rule violation. JSON keys violation_rule_id and violator_id map onto id and
 * violator.
 */
package io.drasalio.shared.common.infrastructure.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ViolatedRule(
    @SerialName("violation_rule_id") val id: String,
    val message: String,
    @SerialName("violator_id") val violator: String
)
