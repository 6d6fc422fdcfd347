package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

/** The role the user holds on a target. */
data class TargetRole(
    @SerializedName("name")
    val name: String?,
)
