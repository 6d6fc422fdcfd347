package io.drasalio.core.presentation.main.topbar

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import io.drasalio.android.core.R
import io.drasalio.core.presentation.icon.MoreHoriz

/**
 * The content description comes from the given Context's resources at call time, so it follows
 * that Context's locale and won't update if the locale changes afterwards.
 */
fun TopBarController.showSettings(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showTrailingIcon(
    icon = Icons.Outlined.Settings,
    contentDescription = context.getString(R.string.title_settings),
    enabled = enabled,
    onClick = onClick,
)

/**
 * Shares the trailing-icon slot with showSettings and showInfo and differs only in icon and label.
 */
fun TopBarController.showMoreOptions(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showTrailingIcon(
    icon = Icons.Outlined.MoreHoriz,
    contentDescription = context.getString(R.string.title_more_actions),
    enabled = enabled,
    onClick = onClick,
)

fun TopBarController.showInfo(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showTrailingIcon(
    icon = Icons.Outlined.Info,
    contentDescription = context.getString(R.string.label_info),
    enabled = enabled,
    onClick = onClick,
)

/**
 * All text-button helpers below go through here, so each one shows an outlined trailing button
 * whose label is read once from the given resource.
 */
private fun TopBarController.showFromResource(
    context: Context,
    resId: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) = showTrailingOutlinedButton(
    text = context.getString(resId),
    enabled = enabled,
    onClick = onClick,
)

/**
 * Like the other button helpers, enabled and onClick are passed through unchanged; only the label
 * resource differs.
 */
fun TopBarController.showNext(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showFromResource(context, R.string.button_next, enabled, onClick)

fun TopBarController.showPublish(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showFromResource(context, R.string.button_publish, enabled, onClick)

fun TopBarController.showSave(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showFromResource(context, R.string.button_save, enabled, onClick)

fun TopBarController.showFilter(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showFromResource(context, R.string.button_filter, enabled, onClick)

fun TopBarController.showClearAll(
    context: Context,
    enabled: Boolean,
    onClick: () -> Unit,
) = showFromResource(context, R.string.button_clear_all, enabled, onClick)
