package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** What a target points at: a space, a unit or a tenant ([type]). */
data class TargetSubject(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
)
