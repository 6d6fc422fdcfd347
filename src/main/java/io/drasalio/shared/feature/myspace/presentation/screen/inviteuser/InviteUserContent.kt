/*
 * Renders the invite-user form as a stateless screen: every value shown comes from
 * InviteUserState, and every user action is forwarded as an InviteUserIntent through onIntent.
 * Edits only appear once whatever handles those intents updates the state. The field area scrolls
 * and takes the remaining height, while the divider, confirmation checkbox and send button stay
 * pinned beneath it. While state.loading is true the inputs are disabled and a spinner shows
 * inside the button. Result dialogs are drawn outside the column from state flags, and both
 * dismiss through the same intent.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.inviteuser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.stringResource
import dev.icerock.moko.resources.compose.localized
import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.button.SpaceButton
import io.drasalio.shared.common.presentation.dialog.ErrorResultDialog
import io.drasalio.shared.common.presentation.dialog.SuccessResultDialog
import io.drasalio.shared.common.presentation.forms.CheckboxWithText
import io.drasalio.shared.common.presentation.forms.SpaceDropdown
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithHeader
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
internal fun InviteUserContent(
    state: InviteUserState,
    onIntent: (InviteUserIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // imePadding shrinks the column by the soft keyboard's height, which keeps the pinned footer
    // above the keyboard. SpaceBetween pushes the footer to the bottom when the content is short.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1.0f) gives the scroll container whatever height the divider, checkbox and button
        // leave over, so only the form fields scroll.
        PlatformVerticalScrollContainer(
            verticalArrangement = Arrangement.spacedBy(SpacePadding.midLarge),
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f),
            contentPadding = PaddingValues(SpacePadding.medium),
        ) {
            // The field is controlled: typing emits FirstNameChanged, and the text changes only
            // when state.firstName comes back updated. A non-null firstNameError is localized and
            // passed as the error text, while null shows no error. ImeAction.Next moves focus on
            // to the next field.
            SpaceTextFieldWithHeader(
                label = stringResource(MR.strings.label_first_name),
                placeholder = stringResource(MR.strings.enter_first_name),
                value = state.firstName,
                onValueChange = { onIntent(InviteUserIntent.FirstNameChanged(it)) },
                singleLine = true,
                enabled = !state.loading,
                isError = state.firstNameError?.localized(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
            // Follows the same controlled pattern as the first-name field, reading lastName and
            // lastNameError and emitting LastNameChanged.
            SpaceTextFieldWithHeader(
                label = stringResource(MR.strings.label_last_name),
                placeholder = stringResource(MR.strings.enter_last_name),
                value = state.lastName,
                onValueChange = { onIntent(InviteUserIntent.LastNameChanged(it)) },
                singleLine = true,
                enabled = !state.loading,
                isError = state.lastNameError?.localized(),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
            )
            // As the last text input, the email field uses ImeAction.Done instead of Next. It also
            // turns autocorrect off and asks for an email keyboard.
            SpaceTextFieldWithHeader(
                label = stringResource(MR.strings.label_email),
                placeholder = stringResource(MR.strings.enter_email_address),
                value = state.email,
                onValueChange = { onIntent(InviteUserIntent.EmailChanged(it)) },
                singleLine = true,
                enabled = !state.loading,
                isError = state.emailError?.localized(),
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
            )
            // The options and the current selection both come from state, and each language is
            // shown by its displayName. A pick is only reflected after LanguageSelected updates
            // selectedLanguage.
            SpaceDropdown(
                options = state.languages,
                optionTitle = { it.displayName },
                selectedOption = state.selectedLanguage,
                optionSelected = { onIntent(InviteUserIntent.LanguageSelected(it)) },
                title = stringResource(MR.strings.invitation_language).uppercase(),
                label = stringResource(MR.strings.select_language),
                enabled = !state.loading,
            )
            Text(
                text = stringResource(MR.strings.invite_user_description),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        HorizontalDivider()
        // The checkbox sits outside the scroll area, so it stays visible at all times. When
        // confirmationError is set, it is localized and shown as the checkbox's error message.
        CheckboxWithText(
            checked = state.confirmationChecked,
            onCheckedChange = { onIntent(InviteUserIntent.ConfirmationChanged(it)) },
            enabled = !state.loading,
            errorMessage = state.confirmationError?.localized(),
        ) {
            Text(text = stringResource(MR.strings.invite_user_responsibility_confirmation))
        }
        // Clicking only emits OnSendInviteClick; this composable does no validation or sending
        // itself.
        SpaceButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacePadding.medium,
                    vertical = SpacePadding.medium,
                ),
            onClick = {
                onIntent(InviteUserIntent.OnSendInviteClick)
            },
        ) {
            // AnimatedVisibility animates the spinner in and out as loading toggles, and the label
            // shifts to make room for it. The spinner takes LocalContentColor so it matches the
            // button's text colour.
            AnimatedVisibility(visible = state.loading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(end = SpacePadding.small)
                        .size(16.dp),
                    color = LocalContentColor.current,
                    strokeWidth = 2.dp,
                )
            }
            Text(text = stringResource(MR.strings.send_invite_button))
        }
    }

    // Because of the else-if, at most one dialog is shown at a time. If both flags are true, only
    // the limit-reached dialog appears.
    if (state.isShowingLimitReachedDialog) {
        ErrorResultDialog(
            title = stringResource(MR.strings.limit_reached).uppercase(),
            description = stringResource(MR.strings.limit_reached_description),
            onDismiss = { onIntent(InviteUserIntent.OnDialogDismiss) }
        )
    } else if (state.isShowingSuccessDialog) {
        SuccessResultDialog(
            title = stringResource(MR.strings.invitation_send).uppercase(),
            description = stringResource(MR.strings.invitation_send_description),
            onDismiss = { onIntent(InviteUserIntent.OnDialogDismiss) }
        )
    }
}
