package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName

/** A hobby the people directory offers, in the asked language. */
data class HobbyItem(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
)
