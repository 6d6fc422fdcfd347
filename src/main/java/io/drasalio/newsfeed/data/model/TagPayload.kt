/*
 * Wraps a tag id in an inline value class, mapped to the JSON key id.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

@JvmInline
value class TagPayload(
    @SerializedName("id")
    val id: String,
)
