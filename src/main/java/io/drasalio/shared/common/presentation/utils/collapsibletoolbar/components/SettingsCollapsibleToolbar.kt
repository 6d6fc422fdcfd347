/*
 * Wraps CollapsibleToolbar with a single settings action. The caller supplies the list state,
 * title, click handler and content, and the toolbar hands its state back into the action slot so
 * the settings icon can scale and move as the toolbar collapses.
 */
package io.drasalio.shared.common.presentation.utils.collapsibletoolbar.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.CollapsibleToolbar

@Composable
fun SettingsCollapsibleToolbar(
    listState: LazyListState,
    title: String,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    // The toolbarActions lambda receives the toolbar state, so passing its progress keeps the icon
    // in step with scrolling. The icon and its content description come from shared moko
    // resources.
    CollapsibleToolbar(
        listState = listState,
        title = title,
        modifier = modifier,
        toolbarActions = { toolbarState ->
            ShrinkingToolbarAction(
                iconPainter = painterResource(MR.images.settings),
                action = onSettingsClick,
                progress = toolbarState.progress,
                contentDescription = stringResource(MR.strings.title_settings)
            )
        },
        content = content
    )
}
