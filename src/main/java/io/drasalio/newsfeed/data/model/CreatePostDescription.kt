/*
 * Holds localized Description entries, which Gson maps under the key "localized_descriptions".
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Description

data class CreatePostDescription(
    @SerializedName("localized_descriptions")
    val descriptions: List<Description>
)
