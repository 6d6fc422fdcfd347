/*
 * Gson-mapped company record whose name is null when the key is absent.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class CompanyDetails(
    @SerializedName("name") val name: String?
)
