/*
 * Holds a page number and size, two nullable text fields and a details flag, serialized by
 * kotlinx.serialization with no defaults.
 */
package io.drasalio.mypup.domain.model.payload

import kotlinx.serialization.Serializable

@Serializable
data class GetPickUpPointsPayload(
    val pageNo: Int,
    val pageSize: Int,
    val searchText: String?,
    val pupUid: String?,
    val includeDetails: Boolean
)
