/*
 * Renders the edit-profile button as a lazy list item. A click is turned into
 * ProfileIntent.OnEditProfileClick and sent through the captured onIntent callback, and the
 * button's loading flag follows state.isLoading.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import kotlin.Unit

internal class ProfileScreenProfileScreenClosure1x2x1x1x5(
    private val state: ProfileState,
    private val onIntent: (ProfileIntent) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) = EditProfileButton(
        loading = state.isLoading,
        onClick = { onIntent(ProfileIntent.OnEditProfileClick) },
    )
}
