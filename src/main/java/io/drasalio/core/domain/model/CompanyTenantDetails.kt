/*
 * Joins a tenant's company info, read from the company_info_details key, with its address.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

data class CompanyTenantDetails(
  @SerializedName("company_info_details")
  val companyInfo: CompanyTenantInfo,

  @SerializedName("address")
  val address: TenantAddressResponse
)
