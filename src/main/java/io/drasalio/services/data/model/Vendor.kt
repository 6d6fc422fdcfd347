/*
 * Gson model for a vendor record. It maps snake_case JSON keys such as owner_id, vendor_profile
 * and company_contact onto camelCase properties, and the nested category, profile and contact
 * objects use their own model types.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class Vendor (
        @SerializedName("id")
        val id: String,

        @SerializedName("type")
        val type: String,

        @SerializedName("owner_id")
        val ownerId: String,

        @SerializedName("level")
        val level: String,

        @SerializedName("category")
        val category: VendorCategory,

        @SerializedName("status")
        val status: String,

        @SerializedName("vendor_profile")
        val profile: VendorProfile,

        @SerializedName("individual_contact")
        val individualContact: VendorIndividualContact,

        @SerializedName("company_contact")
        val companyContact: VendorCompanyContact
)
