/*
 * Holds the email address and name that identify one receiver.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class Receiver(
    val email: String,
    val name: String,
)
