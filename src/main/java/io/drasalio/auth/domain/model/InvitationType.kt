/*
 * Enumerates the three invitation kinds carried by invitation parameters.
 */
package io.drasalio.auth.domain.model

enum class InvitationType {
    PUBLIC,
    USER_EMAIL,
    PROVISIONED_EMAIL
}
