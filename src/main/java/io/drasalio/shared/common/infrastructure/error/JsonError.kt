/*
 * Models a serialized error body: a code, a message, and optional violation and business-rule
 * lists.
 */
package io.drasalio.shared.common.infrastructure.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JsonError(
    val code: String,
    val message: String,
    val violations: List<Violation>? = null,
    @SerialName("violated_business_rules")
    val violatedRules: List<ViolatedRule>? = null,
)
