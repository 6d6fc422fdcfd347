/*
 * Pairs an invitation's type with whether a phone number is required.
 */
package io.drasalio.auth.domain.model

data class InvitationParameters(
    val invitationType: InvitationType,
    val isPhoneNumberRequired: Boolean
)
