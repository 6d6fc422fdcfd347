/*
 * Builds the problem dialog's content inside SpaceDialog with medium horizontal padding: a centred
 * title, a centred supporting line and a full-width outlined OK button. The single onBackClick
 * callback is wired to both the dialog's cancel and the OK button, so both routes leave the same
 * way. The caller decides what leaving means.
 */
package io.drasalio.auth.presentation.screen.problemDialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.drasalio.android.auth.R
import io.drasalio.core.presentation.compose.components.SpaceButtonOutlined
import io.drasalio.shared.common.presentation.dialog.SpaceDialog
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
internal fun ProblemDialogRoute(onBackClick: () -> Unit) {
    SpaceDialog(
        onCancel = onBackClick,
        modifier = Modifier.padding(horizontal = SpacePadding.Medium),
    ) {
        Text(
            text = stringResource(R.string.title_do_you_have_problem),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )

        // The small bottom padding separates this line from the button below it.
        Text(
            text = stringResource(R.string.label_were_here_to_help),
            modifier = Modifier
                .padding(bottom = SpacePadding.Small)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // The button reuses the same callback as onCancel, so pressing OK behaves exactly like
        // cancelling the dialog.
        SpaceButtonOutlined(
            onBackClick,
            Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.action_ok))
        }
    }
}
