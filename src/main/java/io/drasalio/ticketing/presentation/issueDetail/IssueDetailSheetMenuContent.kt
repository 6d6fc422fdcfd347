/*
 * Fills a bottom sheet menu with three entries: take an image, attach an image and attach a file.
 * Each entry only sends its matching intent through the given callback.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.shared.R
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenuItem

internal class IssueDetailSheetMenuContent(
    private val onIntent: (IssueDetailIntent) -> Unit,
) : @Composable (ColumnScope, SheetState) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope, sheetState: SheetState) {
        // Entries appear from top to bottom in the order they are declared here, and their titles
        // come from shared string resources.
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnTakeImagePressed) },
            title = { Text(stringResource(R.string.common_take_image)) },
        )
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnAttachImagePressed) },
            title = { Text(stringResource(R.string.common_attach_image)) },
        )
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnAttachFilePressed) },
            title = { Text(stringResource(R.string.common_attach_file)) },
        )
    }
}
