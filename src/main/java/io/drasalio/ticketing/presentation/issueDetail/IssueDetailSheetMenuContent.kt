package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenuItem

/**
 * Three menu entries in a fixed order: take image, attach image, attach file.
 */
private class IssueDetailSheetMenuContent(
    private val onIntent: (IssueDetailIntent) -> Unit,
) : @Composable ColumnScope.(SheetState) -> Unit {
    /**
     * sheetState is unused, so these items never act on the sheet directly. Each click only
     * forwards an intent.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope, sheetState: SheetState) {
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnTakeImagePressed) },
            content = IssueDetailContentLambda7,
        )
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnAttachImagePressed) },
            content = IssueDetailContentLambda8,
        )
        BottomSheetMenuItem(
            onClick = { onIntent(IssueDetailIntent.OnAttachFilePressed) },
            content = IssueDetailContentLambda9,
        )
    }
}
