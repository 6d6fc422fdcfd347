package io.drasalio.visitors.data.model.dto

import com.google.gson.annotations.SerializedName

/**
 * The answer to a visit creation: the command's request id, whose event feedback tells when it is
 * processed, and the ids of the visits made (one a visitor).
 */
data class CreateVisitDto(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("command_id") val commandId: String,
    @SerializedName("record_ids") val recordIds: List<String>?,
    @SerializedName("process_id") val processId: String,
)
