package io.drasalio.visitors.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * The answer to a visit's cancellation: the command's ids and the cancelled visit's new status.
 */
data class CancelVisitDto(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("command_id") val commandId: String,
    @SerializedName("process_id") val processId: String,
    @SerializedName("record_id") val recordId: String,
    @SerializedName("status") val status: String,
)
