/*
 * Gson-serialized body holding an optional company id under the key companyId.
 */
package io.drasalio.app.model.model.userbuilding

import com.google.gson.annotations.SerializedName

data class UserBuildingCompanyUpdate(
    @SerializedName("companyId") val companyId: String? = null
)
