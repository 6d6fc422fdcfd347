/*
 * Draws the screen's top bar from a TopBarState that a TopBarController holds. TopBarComponent
 * reads the controller's state and passes it to TopBar. TopBar draws nothing when the state is not
 * visible. Otherwise it stacks an optional logo image above a center-aligned Material 3 app bar.
 * The app bar's title, navigation and action slots are filled from that same state. Title,
 * LeadingIcon and TrailingIcon each switch on one variant type and draw nothing for None.
 */
package io.drasalio.core.presentation.main.topbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import coil.compose.AsyncImage

import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.core.presentation.compose.utils.PreviewWrapperColumn
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize
import io.drasalio.shared.common.presentation.style.theme

@Composable
internal fun TopBarComponent(
    controller: TopBarController,
    onDefaultBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading through the delegate subscribes this composable to the controller's state, so the
    // bar recomposes whenever a new TopBarState is published.
    val state by controller.state

    TopBar(
        state = state,
        onDefaultBack = onDefaultBack,
        modifier = modifier,
    )
}

@Composable
private fun TopBar(
    state: TopBarState,
    onDefaultBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The early return happens before the Column is emitted, so a hidden bar takes up no space at
    // all.
    if (state.visible.not()) return

    // The text and icon color comes from the app theme's light flag, while the logo below follows
    // the system dark-mode setting; the two are decided independently.
    val contentColor = if (MaterialTheme.theme.isLight()) Color(0xFF161616) else Color.White
    // If the URL for the current system mode is null, no logo is drawn, even when the other mode
    // has one.
    val logoUrl = if (isSystemInDarkTheme()) state.inAppDarkLogoUrl else state.inAppLightLogoUrl

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        if (logoUrl != null) {
            // ContentScale.Inside only shrinks the image to fit the fixed height and horizontal
            // padding; it never enlarges a small logo.
            AsyncImage(
                model = logoUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        horizontal = SpacePadding.medium,
                        vertical = SpacePadding.small,
                    )
                    .height(SpaceSize.smallIconAreaSize),
                contentScale = ContentScale.Inside,
            )
        }
        // The bar's container uses the theme background color, so it blends with the screen rather
        // than using the default top-bar container color.
        CenterAlignedTopAppBar(
            title = {
                TopBarTitleContent(
                    contentColor = contentColor,
                    state = state,
                )
            },
            navigationIcon = {
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    TopBarNavigationContent(
                        state = state,
                        onDefaultBack = onDefaultBack
                    )
                }
            },
            actions = {
                CompositionLocalProvider(LocalContentColor provides contentColor) {
                    TopBarActionsContent(
                        state = state,
                    )
                }
            },
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
        )
    }
}

@Composable
internal fun Title(
    title: TopBarTitle,
    modifier: Modifier = Modifier,
) {
    // Every variant is drawn under displayMedium, so Custom content inherits that text style
    // unless it overrides it.
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.displayMedium
    ) {
        when (title) {
            TopBarTitle.None -> {
                // No title to display - don't display anything
            }
            is TopBarTitle.Simple -> {
                // The text is upper-cased and kept to one unwrapped line, so a long title such as
                // "account settings" becomes "ACCOUNT SETTINGS" and is cut with an ellipsis
                // instead of growing the bar.
                Text(
                    text = title.title.uppercase(),
                    modifier = modifier,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
            }
            is TopBarTitle.Custom -> title.content(modifier)
        }
    }
}

@Composable
internal fun LeadingIcon(
    leading: TopBarLeading,
    onDefaultBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(
        LocalTextStyle provides MaterialTheme.typography.labelLarge
    ) {
        when (leading) {
            TopBarLeading.None -> {
                // No leading action to display - don't display anything
            }
            is TopBarLeading.Back -> {
                // Both back variants call onDefaultBack, the callback passed into this composable,
                // rather than any callback stored on the leading value.
                WrapClick(onClick = onDefaultBack) {
                    LeadingBackContent(modifier)
                }
            }
            is TopBarLeading.BackSmall -> {
                IconButton(
                    onClick = onDefaultBack,
                    content = {
                        Icon(
                            imageVector = SpaceImageVector.ArrowBack,
                            contentDescription = "Navigate Back",
                        )
                    },
                )
            }
            is TopBarLeading.TextButton -> {
                // Unlike the back variants, this one uses the click handler and enabled flag
                // carried by the leading value itself.
                TextButton(
                    onClick = leading.onClick,
                    enabled = leading.enabled,
                ) {
                    LeadingTextButtonContent(leading)
                }
            }
        }
    }
}

@Composable
internal fun TrailingIcon(
    trailing: TopBarTrailing,
    modifier: Modifier = Modifier,
) {
    // The color is read once, before branching, so the TextButton case can pass it explicitly;
    // that keeps the text in the bar's content color instead of the text button's own default
    // color.
    val contentColor = LocalContentColor.current
    when (trailing) {
        TopBarTrailing.None -> {
            // Nothing to display
        }
        is TopBarTrailing.IconButton -> {
            IconButton(
                onClick = trailing.onClick,
                modifier = modifier,
                enabled = trailing.enabled,
            ) {
                Icon(trailing.icon, trailing.contentDescription)
            }
        }
        is TopBarTrailing.ImageButton -> {
            IconButton(
                onClick = trailing.onClick,
                modifier = modifier,
                enabled = trailing.enabled,
            ) {
                // Here the icon is a drawable resource loaded through painterResource, whereas the
                // IconButton case takes an image vector directly.
                Icon(
                    painter = painterResource(trailing.icon),
                    contentDescription = trailing.contentDescription,
                )
            }
        }
        is TopBarTrailing.TextButton -> {
            TextButton(
                onClick = trailing.onClick,
                enabled = trailing.enabled,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = contentColor,
                ),
            ) {
                Text(
                    text = trailing.text,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        is TopBarTrailing.FilledButton -> {
            Button(
                onClick = trailing.onClick,
                enabled = trailing.enabled,
                shape = MaterialTheme.shapes.medium,
            ) {
                Text(text = trailing.text)
            }
        }
        is TopBarTrailing.OutlinedButton -> {
            // When enabled, the default outlined border is copied with a primary-colored brush.
            // When disabled, the default border is kept unchanged.
            val border = ButtonDefaults.outlinedButtonBorder.let {
                if (trailing.enabled) {
                    it.copy(brush = SolidColor(MaterialTheme.colorScheme.primary))
                } else {
                    it
                }
            }
            OutlinedButton(
                onClick = trailing.onClick,
                enabled = trailing.enabled,
                shape = MaterialTheme.shapes.medium,
                border = border,
            ) {
                Text(text = trailing.text)
            }
        }
    }
}

@Suppress("UnusedPrivateMember")
@Composable
private fun ButtonsPreview() {
    // Shows a filled button and an outlined button with the same medium shape and primary border
    // that the enabled FilledButton and OutlinedButton trailing variants use, so the two styles
    // can be compared.
    PreviewWrapperColumn {
        Button(
            onClick = {},
            shape = MaterialTheme.shapes.medium,
        ) {
            Text("Filled")
        }
        OutlinedButton(
            onClick = {},
            shape = MaterialTheme.shapes.medium,
            border = ButtonDefaults.outlinedButtonBorder
                .copy(brush = SolidColor(MaterialTheme.colorScheme.primary)),
        ) {
            Text("Outlined")
        }
    }
}
