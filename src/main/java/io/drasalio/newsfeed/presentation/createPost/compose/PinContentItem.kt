/*
 * Adds one lazy-list row holding the pin-content switch, shown only while pinPostEnabled is true.
 * The class holds a fixed CreatePostState snapshot and an intent callback, and each invoke call on
 * a LazyListScope appends one item. Toggles are sent as OnPinContentChanged, and the switch shows
 * the change only after a new state with an updated pinContent arrives.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class PinContentItem(
    private val state: CreatePostState,
    private val onIntent: (CreatePostIntent) -> Unit,
) {

    operator fun invoke(scope: LazyListScope) {
        scope.item {
            // When hidden, the item stays in the list but shrinks to zero height, so later item
            // positions do not shift.
            AnimatedVisibility(
                visible = state.pinPostEnabled,
                enter = fadeIn(initialAlpha = 0f) + expandVertically(),
                exit = shrinkVertically() + fadeOut(targetAlpha = 0f)
            ) {
                // Column stacks the spacer under the switch so both animate in and out as one
                // block.
                Column {
                    CreatePostSwitch(
                        text = stringResource(R.string.text_pin_content),
                        checked = state.pinContent,
                        enabled = state.loading.not(),
                        onCheckedChange = {
                            onIntent(CreatePostIntent.OnPinContentChanged(it))
                        },
                        modifier = Modifier.padding(horizontal = SpacePadding.medium)
                    )

                    Spacer(Modifier.height(SpacePadding.midLarge))
                }
            }
        }
    }
}
