/*
 * Holds one violation as a serializable record with its code, message, path, message template and
 * string parameters.
 */
package io.drasalio.shared.common.infrastructure.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized, the template and parameters use the keys message_template and
 * message_parameters, and the other fields keep their property names.
 */
@Serializable
data class Violation(
    val code: String,
    val message: String,
    val path: String,
    @SerialName("message_template")
    val messageTemplate: String,
    @SerialName("message_parameters")
    val parameters: HashMap<String, String>
)
