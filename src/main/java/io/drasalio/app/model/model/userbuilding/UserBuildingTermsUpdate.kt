/*
 * Terms acceptance update body; the date may be null, and companyId defaults to the current user's
 * building company when constructed.
 */
package io.drasalio.app.model.model.userbuilding

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.user.User
import java.util.Date

data class UserBuildingTermsUpdate (
    @SerializedName("building_terms_accepted_date") val termsAcceptedDate: Date? = null,
    @SerializedName("companyId") val companyId: String? = User.current?.userBuilding?.company?.id
)
