/*
 * Renders the profile screen as a scaffold holding a collapsible settings toolbar over a lazy
 * list, with the avatar as the first list item and the rest of the profile as the second. Data
 * flows down from ProfileState, and user actions flow back up as ProfileIntent values through
 * onIntent. The avatar, name and description composables each cross-fade between real content and
 * a placeholder, keyed on a loading flag, and the edit button is disabled while loading.
 */
package io.drasalio.profile.presentation.profile

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasalio.android.profile.R
import io.drasalio.core.presentation.compose.AvatarFrame
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.style.space
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.components.SettingsCollapsibleToolbar

@Composable
fun ProfileScreen(
    state: ProfileState,
    onIntent: (ProfileIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    Scaffold(
        snackbarHost = snackbarHost,
    ) { paddingValues ->
        val scrollState = rememberLazyListState()

        // The scaffold's inner padding goes on the toolbar, so the toolbar and its list stay
        // inside the area the scaffold reserves; the title string is upper-cased when it is shown,
        // not in resources.
        SettingsCollapsibleToolbar(
            modifier = Modifier.padding(paddingValues),
            listState = scrollState,
            title = stringResource(id = R.string.title_my_profile).uppercase(),
            onSettingsClick = {
                onIntent(ProfileIntent.OnSettingsClick)
            },
            content = {
                LazyColumn {
                    // The avatar and the remaining content are separate lazy items, so each is
                    // composed and recycled as one unit.
                    item {
                        ProfileAvatar(
                            avatarUrl = state.avatarUrl,
                            isLoading = state.isLoading,
                        )
                    }
                    item {
                        ProfileScreenContent(
                            state = state,
                            onIntent = onIntent,
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun ProfileAvatar(
    avatarUrl: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The target state is only the loading flag, so the transition runs only when loading starts
    // or ends; a new avatarUrl alone just recomposes the frame without animating.
    AnimatedContent(
        modifier = modifier,
        targetState = isLoading,
        label = "ProfileAvatarLoadingAnimation",
    ) { loading ->

        if (!loading) {
            AvatarFrame(
                avatar = avatarUrl,
                size = ProfilePhotoSize,
            )
        } else {
            ProfileAvatarPlaceholder()
        }
    }
}

@Composable
internal fun ProfileName(
    name: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        modifier = modifier,
        targetState = isLoading,
        label = "ProfileNameLoadingAnimation",
    ) { loading ->

        if (!loading) {
            // The name is upper-cased for display, so "jo" shows as "JO", while the state keeps
            // the original casing.
            Text(
                text = name.uppercase(),
                style = MaterialTheme.typography.displayMedium,
            )
        } else {
            ProfileNamePlaceholder()
        }
    }

}

@Composable
internal fun ProfileDescription(
    description: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    AnimatedContent(
        modifier = modifier,
        targetState = isLoading,
        label = "ProfileDescriptionLoadingAnimation",
    ) { loading ->

        if (!loading) {
            Text(
                text = description,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.space.secondaryText,
            )
        } else {
            // While loading, the description shows a short-text placeholder in place of the text.
            ShortTextPlaceholder()
        }
    }
}

@Composable
internal fun EditProfileButton(
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Enabled is the inverse of loading, so the button cannot fire onClick while the profile is
    // still loading.
    SpaceOutlinedSecondaryButton(
        modifier = modifier,
        onClick = onClick,
        enabled = !loading,
        content = { Text(stringResource(R.string.title_edit_profile)) },
    )
}


/**
 * The 88 dp size is passed to AvatarFrame; it is internal so other files in the module can use the
 * same value.
 */
internal val ProfilePhotoSize: Dp = 88.dp
