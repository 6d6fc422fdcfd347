/*
 * Gson model of a JSON object whose "targets" array holds TargetResponse items.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class TargetResponseList(
    @SerializedName("targets")
    val targets: List<TargetResponse>
)
