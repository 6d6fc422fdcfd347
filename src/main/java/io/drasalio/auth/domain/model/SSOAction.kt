/*
 * Names the two SSO actions whose availability is checked per whitelabel.
 */
package io.drasalio.auth.domain.model

enum class SSOAction {
    SIGN_UP,
    SIGN_IN
}
