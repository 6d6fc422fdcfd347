/*
 * Fixed dp sizes and spacings for the likes list screen, covering avatars, spacing between rows
 * and items, the arrow icon and the bottom sheet dialog.
 */
package io.drasalio.newsfeed.presentation.likes

import androidx.compose.ui.unit.dp

internal data object LikesListScreenAttrs {
    val avatarSize = 40.dp
    val contentPadding = 16.dp
    val bottomSheetDialogPadding = 40.dp
    val bottomSheetDialogRoundedCornerSize = 16.dp
    val spaceBetweenLikesItems = 24.dp
    val spaceBetweenRowItems = 16.dp
    val arrowIconWidth = 10.dp
    val arrowIconHeight = 14.dp
    val spaceBetweenBottomSheetItems = 30.dp
}
