package io.drasalio.profile.presentation.settings.dests

import androidx.compose.runtime.MutableState

/** Reports the chosen environment URL and opens the restart prompt. */
internal class EnvSelectedAction(
    private val onEnvSelected: (String) -> Unit,
    private val url: String,
    private val askingForKill: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The URL is reported before the prompt opens, so the choice stands even if the prompt is
        // dismissed.
        onEnvSelected(url)
        askingForKill.value = true
    }
}
