/*
 * Renders the post editor as a Scaffold whose bottom bar holds the save or publish button and one
 * error line, and whose body is a lazy list of form sections. Data flows one way: every section
 * and the button read the same CreatePostState and report user actions through onIntent. This code
 * keeps no state of its own beyond remembered lambdas. The button sends
 * CreatePostIntent.OnSaveClick, and whatever handles onIntent decides the result and supplies a
 * new state.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import io.drasalio.newsfeed.domain.model.PostType
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.newsfeed.presentation.createPost.CreatePostIntent
import io.drasalio.newsfeed.presentation.createPost.CreatePostState
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Represents screen with editor form for creating and editing posts.
 */
@Composable
fun CreatePostScreen(
    state: CreatePostState,
    onIntent: (CreatePostIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        bottomBar = {
            Column(
                modifier = Modifier.background(MaterialTheme.colorScheme.background),
            ) {
                Divider()

                Spacer(modifier = Modifier.height(SpacePadding.medium))

                // Keyed on onIntent, so SpaceButton gets the same click lambda on each
                // recomposition until a different onIntent arrives. A new onIntent rebuilds it, so
                // clicks never go to an old callback.
                val saveClick = remember(onIntent) { { onIntent(CreatePostIntent.OnSaveClick) } }

                SpaceButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacePadding.medium),
                    onClick = saveClick,
                ) {
                    // While state.loading is true, a progress indicator fades in ahead of the
                    // button label.
                    AnimatedVisibility(visible = state.loading) {
                        CircularProgressIndicator(
                            modifier = Modifier.padding(end = SpacePadding.medium),
                            color = MaterialTheme.colorScheme.onPrimary,
                        )
                    }

                    // The label follows state.isInEditMode: editing shows the save text, otherwise
                    // the publish text.
                    Text(
                        text = stringResource(
                            if (state.isInEditMode) {
                                R.string.button_save
                            } else {
                                R.string.button_publish
                            }
                        ),
                    )
                }

                // The list order decides which error wins. For example, if startDateError and
                // titleError are both set, the start date message is shown.
                val errors = listOf(
                    state.channelError,
                    state.startDateError,
                    state.endDateError,
                    state.locationError,
                    state.maxCapacityError,
                    state.titleError,
                    state.descriptionError,
                )

                val hasErrors = errors.any { it != null }

                // Only the first present error is shown
                AnimatedVisibility(visible = hasErrors) {
                    // firstNotNullOfOrNull returns null once every error is null, which can happen
                    // while the text is still animating out, so the elvis keeps Text given a
                    // non-null string.
                    val error = errors.firstNotNullOfOrNull { it } ?: ""
                    Text(
                        text = error,
                        modifier = Modifier.padding(horizontal = SpacePadding.medium),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Spacer(modifier = Modifier.height(SpacePadding.medium))
            }
        },
    ) { innerPadding ->
        val lazyContent: LazyListScope.() -> Unit = remember(state, onIntent) {
            {
                // Each section object is built from the current state and onIntent and run inside
                // its item, either by calling it with the item scope or through its Content or
                // invoke member.
                item { CreatePostTypeSection(state, onIntent)(this) }
                item { with(CreatePostChannelItem(state, onIntent)) { Content() } }
                item { CreatePostImageSection(state, onIntent)(this) }
                item { with(EventSection(state, onIntent)) { invoke() } }
                item { CreatePostLocationSection(state, onIntent).invoke(this) }
                item { CreatePostMaxCapacitySection(state, onIntent).invoke(this) }
                item { CreatePostTitleSection(state, onIntent).invoke(this) }
                item { CreatePostDescriptionSection(state, onIntent).invoke(this) }
                item { CreatePostPollSection(state, onIntent)(this) }
                // These calls are not wrapped in item and receive the list scope itself, so any
                // items they add are decided inside them.
                PollMultipleVotingItem(state, onIntent)(this)
                PollResultsItem(state, onIntent)(this)
                // The end date row always exists as one item but is only visible when the selected
                // post type is POLL, animating in and out as the type changes.
                item { AnimatedVisibility(visible = state.selectedPostType == PostType.POLL) { with(CreatePostEndDateSection(state, onIntent)) { Content() } } }
                PinContentItem(state, onIntent)(this)
                item { with(CreatePostPinnedItem(state, onIntent)) { Content() } }
            }
        }

        // Pads the list by the scaffold's inner padding so its last rows scroll clear of the bottom
        // bar, and marks those insets consumed so inset-aware modifiers inside the items do not add
        // them a second time.
        LazyColumn(
            modifier = Modifier
                .consumeWindowInsets(innerPadding),
            contentPadding = innerPadding,
            content = lazyContent,
        )
    }
}
