/*
 * Renders the profile description as a lazy list item, passing ProfileDescription the description
 * and loading flag from the captured ProfileState.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ProfileScreenProfileScreenClosure1x2x1x1x3(
    private val state: ProfileState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope
    ) = ProfileDescription(
        description = state.description,
        isLoading = state.isLoading,
    )
}
