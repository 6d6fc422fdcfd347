/*
 * Gson request body that edits a poll's settings, keyed by poll_id, carrying three feature flags,
 * the target list and the end time.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.core.model.TargetDto

class EditPollSettingsRequest (
    @SerializedName("poll_id") val pollId: String,
    @SerializedName("is_result_public_on") val isResultPublicOn: Boolean,
    @SerializedName("is_multiple_answers_on") val isMultipleAnswersOn: Boolean,
    @SerializedName("is_users_answers_on") val isUsersAnswersOn: Boolean,
    @SerializedName("targets") val targets: List<TargetDto>,
    @SerializedName("end_at") val endAt: String
)
