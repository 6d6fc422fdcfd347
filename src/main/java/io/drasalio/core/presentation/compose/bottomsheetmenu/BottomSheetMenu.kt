@file:JvmName("BottomSheetMenuKt")

package io.drasalio.core.presentation.compose.bottomsheetmenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding

/** A menu in a modal bottom sheet, shown while [isShowMenu]: a header, the items, a footer. */
@Composable
fun BottomSheetMenu(
    isShowMenu: Boolean,
    dismissMenu: () -> Unit,
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    if (!isShowMenu) return
    ModalBottomSheet(onDismissRequest = dismissMenu, modifier = modifier) {
        Column(modifier = Modifier.padding(horizontal = SpacePadding.medium)) {
            header()
            content()
            footer()
        }
    }
}

/** One line of a [BottomSheetMenu]. */
@Composable
fun BottomSheetMenuItem(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
) {
    ListItem(
        headlineContent = { BottomSheetMenuBottomSheetMenuItemClosure1x1(title).invoke() },
        modifier = modifier.clickable(onClick = onClick),
    )
}
