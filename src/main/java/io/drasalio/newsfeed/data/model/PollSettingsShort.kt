/*
 * Holds poll settings without targets or roles, using the same flag keys as PollSettingsFull.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName

/**
 * endAt is a plain String, so Gson passes it through unparsed.
 */
data class PollSettingsShort(
    @SerializedName("is_result_public_on")
    val isResultPublicOn: Boolean,
    @SerializedName("is_multiple_answers_on")
    val isMultipleAnswersOn: Boolean,
    @SerializedName("is_users_answers_on")
    val isUsersAnswersOn: Boolean,
    @SerializedName("end_at")
    val endAt: String,
)
