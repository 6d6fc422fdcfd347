/*
 * Renders the profile name as a lazy list item, passing ProfileName the name and loading flag held
 * by the captured ProfileState.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ProfileScreenProfileScreenClosure1x2x1x1x2(
    private val state: ProfileState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) = ProfileName(
        name = state.name,
        isLoading = state.isLoading,
    )
}
