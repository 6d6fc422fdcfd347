/*
 * Draws a full-width header row as a lazy list item, with a space title on one side and a switch
 * button on the other. The row is painted with the theme background colour. Tapping the button
 * sends ProfileIntent.OnSwitchSpaceClick through onIntent, and the button is disabled while
 * state.isLoading is true.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import io.drasalio.android.profile.R
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceTextButton

import kotlin.Unit

/**
 * Holds the intent callback and the state it reads when invoked, and implements the composable
 * item signature that also receives an index.
 */
internal class ProfileScreenProfileScreenClosure1x2x1x1x6(
    private val onIntent: (ProfileIntent) -> Unit,
    private val state: ProfileState
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // SpaceBetween pushes the header and the button to opposite ends of the full width, and
        // CenterVertically lines up their centres despite their different heights.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SpaceHeader(
                text = stringResource(R.string.title_space)
            )
            // enabled is the negation of isLoading, so a switch request cannot be sent while the
            // profile is still loading.
            SpaceTextButton(
                onClick = { onIntent(ProfileIntent.OnSwitchSpaceClick) },
                enabled = !state.isLoading,
                content = {
                    PrimaryText(
                        text = stringResource(R.string.action_switch)
                    )
                }
            )
        }
    }
}
