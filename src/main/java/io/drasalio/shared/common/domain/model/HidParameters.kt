/*
 * Groups card-reader settings; only keySet may be null, the other four are required.
 */
package io.drasalio.shared.common.domain.model

data class HidParameters(
    val keySet: String?,
    val connectToExternalAcs: Boolean,
    val lockServiceCode: Int,
    val isPhysicalCardOn: Boolean,
    val isVirtualCardOn: Boolean
)
