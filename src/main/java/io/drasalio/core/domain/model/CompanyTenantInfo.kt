/*
 * Holds only the company name, which Gson reads from company_name.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class CompanyTenantInfo(
  @SerializedName("company_name")
  val companyName: String
)
