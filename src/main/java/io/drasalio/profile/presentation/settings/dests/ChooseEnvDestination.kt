/*
 * Lists selectable API environments and, once one is picked, prompts the user to log out and
 * restart the app. Each `envList` pair is shown as a button labelled with its first value. A click
 * passes the second value to `onEnvSelected` and sets a shared saveable flag. That flag drives the
 * restart dialog, which either clears it or calls `onLogoutAndKill`.
 */
package io.drasalio.profile.presentation.settings.dests

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding

import kotlinx.collections.immutable.ImmutableList

@Composable
fun ChooseEnvDestination(
    envList: ImmutableList<Pair<String, String>>,
    onEnvSelected: (String) -> Unit,
    onLogoutAndKill: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Becomes true once an environment is picked, so the user is asked to restart the app
    val askingForKill = rememberSaveable { mutableStateOf(false) }
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium)
    ) {
        // Names double as item keys, so each name in `envList` must be unique; Compose rejects
        // duplicate keys.
        items(
            items = envList,
            key = { it.first },
        ) { (name, url) ->
            SpaceButton(onClick = EnvSelectedAction(onEnvSelected, url, askingForKill)) {
                Text(text = name)
            }
        }
    }

    // The dialog sits outside the list and shows while the flag is true; `rememberSaveable` keeps
    // it open across configuration changes.
    if (askingForKill.value) {
        AskForKill(
            onDismiss = { askingForKill.value = false },
            onLogoutAndKill = onLogoutAndKill,
        )
    }
}

@Composable
private fun AskForKill(onDismiss: () -> Unit, onLogoutAndKill: () -> Unit) = SpaceDialog(
    onDismissRequest = onDismiss
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(SpacePadding.Medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Kill me!",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium,
        )

        Text(
            text = "API base URL changed! You need to logout and kill the app. Do it now or yourself later!",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
        ) {
            // "Later" only closes the dialog: the URL was already reported on click, so the chosen
            // environment stays selected.
            TextButton(onClick = onDismiss) { Text(text = "Later") }
            // "Now" leaves the flag set and delegates logout and restart entirely to the caller.
            SpaceButton(onClick = onLogoutAndKill) { Text(text = "Now") }
        }
    }
}
