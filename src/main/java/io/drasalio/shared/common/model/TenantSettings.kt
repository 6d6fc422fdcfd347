/*
 * Groups five feature flags and one people-count limit into an immutable value compared by
 * content.
 */
package io.drasalio.shared.common.model

data class TenantSettings(
    val isCommentsOn: Boolean,
    val isPaymentsOn: Boolean,
    val isTicketingOn: Boolean,
    val allowedPeopleCount: Int,
    val allowTicketingUploads: Boolean,
    val allowUserEngagementButton: Boolean
) {
}
