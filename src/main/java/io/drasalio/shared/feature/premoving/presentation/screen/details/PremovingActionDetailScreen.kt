/*
 * Renders the detail view of one premoving action as a stateless composable. It draws only from
 * the given state and turns each callback it wires into a PremovingActionDetailIntent passed to
 * onIntent. A Scaffold provides a top bar with a back button and an optional snackbar host. Its
 * body animates between the checklist content when state.action is present and a placeholder when
 * it is null. The caller owns both the state and the handling of the intents.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource

import io.drasalio.shared.common.presentation.button.TopBarBackButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistContent
import io.drasalio.shared.feature.premoving.presentation.screen.checklist.PremovingChecklistPlaceholderContent
import io.drasalio.shared.generated.resources.Res
import io.drasalio.shared.generated.resources.premoving_action_title

@Composable
fun PremovingActionDetailScreen(
    state       : PremovingActionDetailState,
    onIntent    : (PremovingActionDetailIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {}
) {
    // The snackbar host defaults to an empty composable, so callers that show no messages can
    // leave it out.
    Scaffold(
        topBar = {
            TopAppBar(
                title          = { Text(stringResource(Res.string.premoving_action_title)) },
                navigationIcon = { TopBarBackButton({ onIntent(PremovingActionDetailIntent.OnBackTapped) }) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.background,
                ),
            )
        },
        snackbarHost = snackbarHost
    ) { innerPadding ->
        AnimatedContent(targetState = state.action) { action ->
            if (action != null) {
                // Only the Scaffold's top inset is applied here, which keeps the content from
                // sitting under the top bar. The bottom and side insets are not applied in this
                // branch.
                PremovingChecklistContent(
                    modifier        = Modifier.padding(top = innerPadding.calculateTopPadding()),
                    currentAction      = action,
                    onMarkAsDoneTapped = { onIntent(PremovingActionDetailIntent.OnMarkAsDoneTapped) },
                    onSendEmailTapped  = { email, subject, body ->
                        onIntent(PremovingActionDetailIntent.OnSendEmailTapped(email, subject, body))
                    },
                    onCallTapped    = { phone -> onIntent(PremovingActionDetailIntent.OnCallTapped(phone)) },
                    onLinkTapped    = { url -> onIntent(PremovingActionDetailIntent.OnLinkTapped(url)) },
                )
            } else {
                // The placeholder, shown while state.action is null, also gets medium horizontal
                // padding, which the checklist branch does not add at this level.
                PremovingChecklistPlaceholderContent(
                    modifier = Modifier
                        .padding(top = innerPadding.calculateTopPadding())
                        .padding(horizontal = SpacePadding.medium),
                )
            }
        }
    }
}
