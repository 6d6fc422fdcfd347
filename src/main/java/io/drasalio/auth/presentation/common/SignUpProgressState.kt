/*
 * Closed set of the two states that sign-up progress can take.
 */
package io.drasalio.auth.presentation.common

sealed interface SignUpProgressState {
    data object AddSpace : SignUpProgressState

    data object CreateAccount : SignUpProgressState
}
