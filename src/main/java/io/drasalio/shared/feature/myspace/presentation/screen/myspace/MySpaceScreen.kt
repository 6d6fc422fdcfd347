/*
 * Renders the my-space screen as a Material 3 Scaffold driven by a MySpaceState value, reporting
 * user actions only through onIntent. The top bar and the body each animate on state.loading:
 * while loading, the bar shows a placeholder; otherwise it shows the space's name and an invite
 * button. The body content comes from MySpaceScreenMySpaceScreenClosure2x1, padded by the
 * Scaffold's insets.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonAddAlt1
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.common.presentation.topbar.ExpandedTopAppBar
import io.drasalio.shared.common.presentation.topbar.ExpandedTopAppBarPlaceholder

@Composable
fun MySpaceScreen(
    state: MySpaceState,
    onIntent: (MySpaceIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {}
) {
    // The body's AnimatedContent applies innerPadding so its content sits below the top bar
    // instead of under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            AnimatedContent(
                targetState = state.loading,
                content = { loading ->
                    if (!loading) {
                        // When mySpace is null, the title falls back to an empty string while the
                        // item is still passed as null.
                        ExpandedTopAppBar(
                            title = state.mySpace?.name ?: "",
                            item = state.mySpace,
                            content = {
                                AnimatedVisibility(
                                    visible = !state.loading && state.showInviteUser,
                                    enter = fadeIn() + expandIn()
                                ) {
                                    // The click only emits OnInviteUserClick; any visible change
                                    // must come back through a new state.
                                    IconButton(onClick = { onIntent(MySpaceIntent.OnInviteUserClick) }) {
                                        // A null content description gives the icon no spoken
                                        // label.
                                        Icon(Icons.Rounded.PersonAddAlt1, null, modifier = Modifier.size(
                                            InviteUserIconSize))
                                    }

                                }

                            }
                        )
                    } else {
                        ExpandedTopAppBarPlaceholder()
                    }
                },
            )
        },
        snackbarHost = snackbarHost
    ) { innerPadding ->
        AnimatedContent(
            targetState = state.loading,
            modifier = Modifier.padding(innerPadding),
            content = { MySpaceScreenMySpaceScreenClosure2x1(state, onIntent)(this, it) }
        )
    }
}

/**
 * Plain returns its stored text, while Resource is looked up through moko resources, which needs
 * composition.
 */
@Composable
fun MySpaceAction.Title.getString() = when (this) {
    is MySpaceAction.Title.Plain -> string
    is MySpaceAction.Title.Resource -> stringResource(resource)
}

internal val InviteUserIconSize = 28.dp
internal val SpacerAboveSpaceHeaderHeight = 28.dp
