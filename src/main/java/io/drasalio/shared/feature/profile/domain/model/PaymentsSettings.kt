/*
 * Domain value holding a space's external payments URL, which may be absent.
 */
package io.drasalio.shared.feature.profile.domain.model

data class PaymentsSettings(
    val externalPaymentsUrl: String?
)
