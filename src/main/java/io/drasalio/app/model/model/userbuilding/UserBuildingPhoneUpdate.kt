/*
 * Phone number update body; companyId defaults to the current user's building company when
 * constructed.
 */
package io.drasalio.app.model.model.userbuilding

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.user.User

data class UserBuildingPhoneUpdate(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("companyId") val companyId: String? = User.current?.userBuilding?.company?.id
)
