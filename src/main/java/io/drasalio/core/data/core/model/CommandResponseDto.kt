package io.drasalio.core.data.core.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for a command submission response.
 */
@Serializable
data class CommandResponseDto(
    @SerialName("request_id")
    @SerializedName("request_id")
    val requestId: String,
    @SerialName("command_id")
    @SerializedName("command_id")
    val commandId: String,
    @SerialName("process_id")
    @SerializedName("process_id")
    val processId: String?,
    @SerialName("record_id")
    @SerializedName("record_id")
    val recordId: String?,
)
