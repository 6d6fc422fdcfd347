/*
 * Holds the identifiers from a command response: request_id and command_id must be non-null, while
 * process_id and record_id may be null.
 */
package io.drasalio.shared.common.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommandResponseDto(
    @SerialName("request_id")
    val requestId: String,
    @SerialName("command_id")
    val commandId: String,
    @SerialName("process_id")
    val processId: String?,
    @SerialName("record_id")
    val recordId: String?,
)
