/*
 * Draws the loaded issue's description as one lazy-list item in body-large text, padded
 * horizontally by the medium spacing.
 */
package io.drasalio.ticketing.presentation.issueDetail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.style.SpacePadding

class IssueDetailDescriptionItem(
    private val state: IssueDetailState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // With no issue loaded nothing is emitted; an empty description still produces a Text.
        state.issue?.let { issue ->
            Text(
                modifier = Modifier.padding(horizontal = SpacePadding.medium),
                text = issue.description,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
