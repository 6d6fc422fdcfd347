package io.drasalio.core.presentation.main.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Implementation of TopBarController that manages the state of the TopBar.
 */
class TopBarControllerImpl : TopBarController {
    // Main state of the TopBar
    override val state: MutableState<TopBarState> = mutableStateOf(TopBarState())

    /**
     * Update the state using a transformation function.
     */
    private fun updateState(transform: (TopBarState) -> TopBarState) {
        // This is a read, transform and write with no lock, so the update is not atomic. Calls
        // from different threads can overwrite each other's changes. Every setter in this class
        // goes through here, so all of them share that race.
        state.value = transform(state.value)
    }

    /**
     * Hide and reset TopBar back to its default state.
     */
    override fun hideAndResetTopBar() {
        // This replaces the whole state with a fresh default rather than copying it. Title,
        // leading, trailing and both logo URLs are all cleared at once, and show is also reset to
        // whatever the default holds.
        updateState { TopBarState() }
    }

    /**
     * Make the TopBar visible, keeping its current content.
     */
    override fun prepareTopBar() {
        // Only the visibility flag changes here. Title, leading, trailing and logos stay as the
        // previous screen left them, so callers that want a clean bar must reset first.
        updateState { it.copy(visible = true) }
    }

    /**
     * Clear the title of the TopBar but keep it visible.
     */
    override fun clearTitle() {
        // The title is cleared, but show is set to true, so clearing also reveals a hidden bar.
        updateState { it.copy(visible = true, title = TopBarTitle.None) }
    }

    /**
     * Set a simple text title for the TopBar.
     */
    override fun setTitle(title: String) {
        // Setting a title always forces the bar visible, and it replaces any custom title that was
        // there before.
        updateState { it.copy(visible = true, title = TopBarTitle.Simple(title)) }
    }

    /**
     * Set a custom composable title for the TopBar.
     */
    override fun setCustomTitle(content: @Composable Modifier.() -> Unit) {
        // The composable lambda is held in state. A lambda that captures screen objects keeps them
        // reachable until the title is replaced or the bar is reset.
        updateState { it.copy(visible = true, title = TopBarTitle.Custom(content)) }
    }

    /**
     * Hide the leading area of the TopBar.
     */
    override fun hideLeading() {
        // This leaves show untouched. Hiding the leading area never hides the whole bar, even when
        // nothing else is shown.
        updateState { it.copy(leading = TopBarLeading.None) }
    }

    /**
     * Show back button on the start (leading) edge of the TopBar.
     * @param onClick Optional click handler for the back button.
     */
    override fun showBackButton(onClick: (() -> Unit)?) {
        // A null onClick is stored as it is. What happens when the button is pressed with no
        // handler is left to the code that draws the bar.
        updateState { it.copy(visible = true, leading = TopBarLeading.Back(onClick)) }
    }

    /**
     * Show small back button on the start (leading) edge of the TopBar.
     * @param onClick Optional click handler for the back button.
     */
    override fun showSmallBackButton(onClick: (() -> Unit)?) {
        updateState { it.copy(visible = true, leading = TopBarLeading.BackSmall(onClick)) }
    }

    /**
     * Hide the trailing area of the TopBar.
     */
    override fun hideTrailing() {
        // Like hideLeading, this never changes visibility, so the bar stays shown with only its
        // title.
        updateState { it.copy(trailing = TopBarTrailing.None) }
    }

    /**
     * Unlike the show methods, this never sets show to true. Toggling a button on a hidden bar
     * only updates the stored element.
     */
    override fun setTrailingEnabled(enabled: Boolean) {
        updateState {
            // The when is exhaustive over TopBarTrailing, so adding a new trailing variant will
            // fail to compile here until the variant is handled.
            val updatedTrailing = when (val t = it.trailing) {
                // With no trailing element there is nothing to enable, so the state is written
                // back unchanged. State is still reassigned with an equal value.
                TopBarTrailing.None -> t
                is TopBarTrailing.IconButton -> t.copy(enabled = enabled)
                is TopBarTrailing.TextButton -> t.copy(enabled = enabled)
                is TopBarTrailing.FilledButton -> t.copy(enabled = enabled)
                is TopBarTrailing.OutlinedButton -> t.copy(enabled = enabled)
                is TopBarTrailing.ImageButton -> t.copy(enabled = enabled)
            }

            // Only the trailing element is replaced. The icon, text and onClick keep their old
            // values, and only enabled changes.
            it.copy(trailing = updatedTrailing)
        }
    }

    /**
     * Show an icon button in the trailing area of the TopBar.
     */
    override fun showTrailingIcon(
        icon: ImageVector,
        contentDescription: String,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // Every trailing setter replaces the previous trailing element entirely. Its enabled flag
        // and handler do not carry over.
        updateState { it.copy(visible = true, trailing = TopBarTrailing.IconButton(icon, contentDescription, enabled, onClick)) }
    }

    override fun showTrailingImage(
        icon: Int,
        contentDescription: String,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // The icon here is an Int drawable resource id, not a vector. It reaches ImageButton
        // without any check.
        updateState { it.copy(visible = true, trailing = TopBarTrailing.ImageButton(icon, contentDescription, enabled, onClick)) }
    }

    /**
     * Show a text button in the trailing area of the TopBar.
     */
    override fun showTrailingTextButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        updateState { it.copy(visible = true, trailing = TopBarTrailing.TextButton(text, enabled, onClick)) }
    }

    /**
     * Show a filled button in the trailing area of the TopBar.
     */
    override fun showTrailingFilledButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        updateState { it.copy(visible = true, trailing = TopBarTrailing.FilledButton(text, enabled, onClick)) }
    }

    /**
     * Show an outlined button in the trailing area of the TopBar.
     */
    override fun showTrailingOutlinedButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        updateState { it.copy(visible = true, trailing = TopBarTrailing.OutlinedButton(text, enabled, onClick)) }
    }

    /**
     * Show a text button in the leading area of the TopBar.
     */
    override fun showLeadingTextButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        // This replaces any back button, because leading holds one element at a time.
        updateState { it.copy(visible = true, leading = TopBarLeading.TextButton(text, enabled, onClick)) }
    }

    /**
     * Show the application logo in the TopBar.
     */
    override fun showInAppLogo(lightLogoUrl: String?, darkLogoUrl: String?) {
        // Neither URL is checked for null, and show is not changed. Passing two nulls clears both
        // logos, and the call never reveals a hidden bar.
        updateState { it.copy(inAppDarkLogoUrl = darkLogoUrl, inAppLightLogoUrl = lightLogoUrl) }
    }
}
