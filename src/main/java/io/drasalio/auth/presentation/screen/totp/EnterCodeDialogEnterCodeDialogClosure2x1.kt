/*
 * Renders the body of a two-page code dialog as a composable function object. The shared
 * isOnTotpPage state picks which page is shown, and each page reads its own text state and writes
 * edits back through a setter callback. The loading flag and the dismiss, nextPage and submit
 * callbacks pass straight through to whichever page is showing.
 */
package io.drasalio.auth.presentation.screen.totp

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// Crossfades between the TOTP code page and the recovery code page
internal class EnterCodeDialogEnterCodeDialogClosure2x1(
    private val isOnTotpPage: MutableState<Boolean>,
    private val isLoading: Boolean,
    private val codeTotp: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val nextPage: () -> Unit,
    private val onTotp: (String) -> Unit,
    private val codeRecovery: MutableState<String>,
    private val onRecovery: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading isOnTotpPage.value here makes the crossfade run again whenever that state
        // changes, and the lambda gets the target value rather than reading the state itself.
        Crossfade(targetState = isOnTotpPage.value) { isTotp ->
            if (isTotp) {
                val code = codeTotp.value
                // Keyed on the state holder, so the setter lambda keeps its identity across
                // recompositions unless a different holder is passed in.
                val onTextChange = remember(codeTotp) {
                    { value: String -> codeTotp.value = value }
                }
                TotpCode(
                    isLoading,
                    code,
                    onTextChange,
                    onDismiss,
                    nextPage,
                    onTotp,
                )
            } else {
                val code = codeRecovery.value
                // Same keyed remember as the TOTP branch, but it writes into codeRecovery.
                val onTextChange = remember(codeRecovery) {
                    { value: String -> codeRecovery.value = value }
                }
                RecoveryCode(
                    isLoading,
                    code,
                    onTextChange,
                    onDismiss,
                    nextPage,
                    onRecovery,
                )
            }
        }
    }
}
