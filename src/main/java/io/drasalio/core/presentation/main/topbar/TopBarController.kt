package io.drasalio.core.presentation.main.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import io.drasalio.android.core.R
import io.drasalio.core.presentation.icon.MoreHoriz

/**
 * Interface defining the control of the TopBar for different screens.
 */
interface TopBarController {
    /**
     * Screens read this state to draw the bar and may also write it directly. Writing it directly
     * skips the show flag handling that the setters below apply, so a direct write can leave the
     * bar hidden while it holds content.
     */
    val state: MutableState<TopBarState>

    /**
     * Hide and reset TopBar back to its default state.
     */
    fun hideAndResetTopBar()

    /**
     * Make the TopBar visible, keeping its current content.
     */
    fun prepareTopBar()

    /**
     * Clear the title of the TopBar but keep it visible.
     */
    fun clearTitle()

    /**
     * Set a simple text title for the TopBar.
     * @param title The text to display as the title
     */
    fun setTitle(title: String)

    /**
     * Set a custom composable title for the TopBar.
     * @param content A composable function that will render the custom title
     */
    fun setCustomTitle(content: @Composable (Modifier.() -> Unit))

    /**
     * Show back button on the start (leading) edge of the TopBar.
     * @param onClick Optional click handler for the back button
     */
    fun showBackButton(onClick: (() -> Unit)? = null)

    /**
     * Show small back button on the start (leading) edge of the TopBar.
     * @param onClick Optional click handler for the back button
     */
    fun showSmallBackButton(onClick: (() -> Unit)? = null)

    /**
     * Hide the leading area of the TopBar.
     */
    fun hideLeading()

    /**
     * Hide the trailing area of the TopBar.
     */
    fun hideTrailing()

    /**
     * Show an icon button in the trailing area of the TopBar.
     * @param icon The image vector for the button
     * @param contentDescription Accessibility description for the button
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showTrailingIcon(
        icon: ImageVector,
        contentDescription: String,
        enabled: Boolean,
        onClick: () -> Unit,
    )

    /**
     * Show an image button in the trailing area of the TopBar.
     * @param icon The drawable resource for the button
     * @param contentDescription Accessibility description for the button
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showTrailingImage(icon: Int, contentDescription: String, enabled: Boolean, onClick: () -> Unit)

    /**
     * Update enabled state of the current trailing element if supported.
     * Works for IconButton, TextButton, FilledButton, OutlinedButton and ImageButton.
     */
    fun setTrailingEnabled(enabled: Boolean)

    /**
     * Show a text button in the trailing area of the TopBar.
     * @param text The text to display
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showTrailingTextButton(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
    )

    /**
     * Show a filled button in the trailing area of the TopBar.
     * @param text The text to display
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showTrailingFilledButton(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
    )

    /**
     * Show an outlined button in the trailing area of the TopBar.
     * @param text The text to display
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showTrailingOutlinedButton(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
    )

    /**
     * Show a text button in the leading area of the TopBar.
     * @param text The text to display
     * @param enabled Whether the button should be enabled
     * @param onClick The action to perform when the button is clicked
     */
    fun showLeadingTextButton(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit,
    )

    /**
     * Show the application logo in the TopBar.
     * @param lightLogoUrl URL for the logo in light mode
     * @param darkLogoUrl URL for the logo in dark mode
     */
    fun showInAppLogo(lightLogoUrl: String?, darkLogoUrl: String?)
}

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
