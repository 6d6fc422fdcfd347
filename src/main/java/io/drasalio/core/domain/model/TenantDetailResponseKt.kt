/*
 * Turns tenant detail responses into domain models, with the address conversion handled by
 * toTenantAddress.
 */
@file:JvmName("TenantDetailResponseKt")

package io.drasalio.core.domain.model

import io.drasalio.shared.feature.myspace.domain.model.TenantAddress

/**
 * The individual address is used before the company one, and at least one of them must be non-null
 * or the !! throws. A name is set only for company tenants, so individual tenants get null.
 */
fun TenantDetailResponse.toDomain() = TenantDetail(
    isCompany = tenantType == "COMPANY",
    name = companyTenantDetails?.companyInfo?.companyName,
    address = (
        individualTenantDetails?.address
            ?: companyTenantDetails?.address
    )!!.toTenantAddress()

)

/**
 * Removes every whitespace character from zip, so "12 345" becomes "12345". The isCompany and
 * companyName fields are not copied over.
 */
fun TenantAddressResponse.toTenantAddress() = TenantAddress(
    street = street,
    city = city,
    zip = zip.filterNot { it.isWhitespace() },
    country = country,
    state = state
)
