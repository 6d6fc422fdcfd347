/*
 * Gson request body that changes a post's audience, pairing the post_id with its new list of
 * TargetDto targets.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.core.model.TargetDto

class EditPostTargetRequest(
    @SerializedName("post_id") val postId: String,
    @SerializedName("targets") val targets: List<TargetDto>
)
