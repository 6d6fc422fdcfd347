/*
 * Holds the full poll settings: flags for result visibility, multiple answers and user answers,
 * plus targets, an end time and a paged list of roles.
 */
package io.drasalio.newsfeed.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.data.core.model.TargetDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.feature.myspace.domain.model.Role
import java.util.Date

/**
 * Unlike PollSettingsShort, endAt is a Date here, so how it is read depends on the Gson date
 * format in use.
 */
data class PollSettingsFull(
    @SerializedName("is_result_public_on")
    val isResultPublicOn: Boolean,
    @SerializedName("is_multiple_answers_on")
    val isMultipleAnswersOn: Boolean,
    @SerializedName("is_users_answers_on")
    val isUsersAnswersOn: Boolean,
    @SerializedName("targets")
    val targets: List<TargetDto>,
    @SerializedName("end_at")
    val endAt: Date,
    @SerializedName("roles")
    val roles: PagingDtoWrapper<Role>,
)
