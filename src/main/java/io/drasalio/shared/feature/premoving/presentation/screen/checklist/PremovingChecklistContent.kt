/*
 * Shows one premoving checklist step as a scrollable body over a footer pinned to the bottom. The
 * body shows the step's image, title and description, then one or two action items chosen from the
 * kind of `currentAction.action`. The footer holds a mark-as-done button and an optional skip
 * button. The composable holds no state: each tap is passed to a caller callback, with values read
 * from `currentAction`.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.checklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil3.compose.SubcomposeAsyncImage
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.domain.model.PremovingAction
import io.drasalio.shared.feature.premoving.presentation.components.ActionItem

/**
 * The callbacks receive only data copied from `currentAction.action`, such as the URL, email with
 * optional subject and body, or phone number. Passing a null `onSkipTapped` hides the skip button
 * and also changes the bottom padding of the mark-as-done button.
 */
@Composable
fun PremovingChecklistContent(
    currentAction: PremovingAction,
    onMarkAsDoneTapped: () -> Unit,
    onSendEmailTapped: (
        email: String,
        subject: String?,
        body: String?,
    ) -> Unit,
    onCallTapped: (phone: String) -> Unit,
    onLinkTapped: (url: String) -> Unit,
    modifier: Modifier = Modifier,
    onSkipTapped: (() -> Unit)? = null,
) {
    // The outer column fills the given space, so the scroll area and the footer share its height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = SpacePadding.small),
    ) {
        // `weight(1f)` gives the scroll area only the height left after the footer is measured.
        // This keeps the footer visible however long the description is. Without it, the footer
        // would scroll away or be pushed off screen.
        PlatformVerticalScrollContainer(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
            contentPadding = PaddingValues(horizontal = SpacePadding.medium),
        ) {
            // The 16:9 aspect ratio fixes the image height before loading. The loading and error
            // slots draw the same surfaceVariant box, so the layout does not jump whether the
            // image arrives, fails or `imageUrl` cannot be loaded.
            SubcomposeAsyncImage(
                model = currentAction.imageUrl,
                contentDescription = currentAction.label,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio = 16f / 9f)
                    .clip(MaterialTheme.shapes.large),
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                },
                error = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                    )
                },
                contentScale = ContentScale.Crop,
            )

            // Action material
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
            ) {
                // The title uses headlineLarge and the description below it uses a muted colour,
                // so the two read as heading and body.
                Text(
                    text = currentAction.title,
                    style = MaterialTheme.typography.headlineLarge,
                )

                Text(
                    text = currentAction.description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }

            // A Link action always yields exactly one item. A Contact action yields one item for
            // each non-null field, so one with both email and phone shows two rows. One with
            // neither shows an empty column that still takes its spacing slot.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
            ) {
                // Action buttons
                when (val action = currentAction.action) {
                    is PremovingAction.Action.Link -> {
                        // The tap passes `action.url` unchanged. Opening it is left entirely to
                        // `onLinkTapped`.
                        ActionItem(
                            onActionTapped = {
                                onLinkTapped(action.url)
                            },
                            title = action.label ?: if (currentAction.done) {
                                // An explicit `action.label` always wins. Without one, the title
                                // depends on completion: `done == true` picks `label_change_here`,
                                // and `done == false` picks `label_setup_here`.
                                stringResource(MR.strings.label_change_here)
                            } else {
                                stringResource(MR.strings.label_setup_here)
                            },
                            iconPainter = painterResource(
                                when (action.icon) {
                                    // This `when` is an argument expression with no else branch,
                                    // so it must cover every `Icon` case. Adding an icon constant
                                    // without a mapping here will not compile.
                                    PremovingAction.Icon.Tool -> MR.images.tool
                                    PremovingAction.Icon.Document -> MR.images.file_text
                                    PremovingAction.Icon.ShoppingCart -> MR.images.shopping_cart
                                    PremovingAction.Icon.Internet -> MR.images.wifi
                                    PremovingAction.Icon.CheckCircle -> MR.images.check_circle
                                    PremovingAction.Icon.Calendar -> MR.images.calendar
                                    PremovingAction.Icon.Mail -> MR.images.mail
                                }
                            ),
                        )
                    }
                    is PremovingAction.Action.Contact -> {
                        // Email
                        action.email?.let { email ->
                            ActionItem(
                                onActionTapped = {
                                    onSendEmailTapped(
                                        email,
                                        action.subject,
                                        action.body,
                                    )
                                },
                                title = action.mailLabel ?: stringResource(MR.strings.label_action_send_email),
                                iconPainter = painterResource(MR.images.mail),
                            )
                        }

                        // Phone
                        action.phoneNumber?.let { phone ->
                            ActionItem(
                                onActionTapped = {
                                    onCallTapped(phone)
                                },
                                title = action.callLabel ?: stringResource(MR.strings.label_action_call),
                                iconPainter = painterResource(MR.images.phone),
                            )
                        }
                    }
                }
            }

            // Extra breathing room between action items and footer buttons
            Spacer(Modifier.height(SpacePadding.small))
        }

        // The footer sits outside the scroll container, so it stays fixed below the scrolling
        // body.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
        ) {
            // The divider separates the fixed footer from the scrolling body above it.
            HorizontalDivider()

            // Once the step is done, only the skip button can remain. If `onSkipTapped` is also
            // null, the footer holds just the divider.
            if (!currentAction.done) {
                // The horizontal padding matches the scroll area's `contentPadding`, so the button
                // lines up with the body content.
                SpaceButton(
                    onClick = onMarkAsDoneTapped,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacePadding.medium)
                        .then(
                            if (onSkipTapped == null) {
                                // With no skip button this is the last footer element, so it takes
                                // the bottom padding. When a skip button follows, that button
                                // supplies the bottom padding instead, so the padding is not
                                // doubled.
                                Modifier.padding(bottom = SpacePadding.medium)
                            } else {
                                Modifier
                            }
                        ),
                ) {
                    Text(text = stringResource(MR.strings.button_mark_as_done))
                }
            }

            // Skip button
            onSkipTapped?.let {
                // Inside `let` the lambda is known to be non-null, so it is passed straight as
                // `onClick`. The bottom padding here always applies, because this button is always
                // last when present.
                SpaceTextButton(
                    onClick = onSkipTapped,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = SpacePadding.medium)
                        .padding(horizontal = SpacePadding.medium),
                ) {
                    Text(text = stringResource(MR.strings.button_skip_now))
                }
            }
        }
    }
}
