/*
 * Room number update body; companyId defaults to the current user's building company, null if
 * unset.
 */
package io.drasalio.app.model.model.userbuilding

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.user.User

data class UserBuildingRoomUpdate(
    @SerializedName("roomNumber") val roomNumber: String,
    @SerializedName("companyId") val companyId: String? = User.current?.userBuilding?.company?.id
)
