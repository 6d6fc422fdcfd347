/*
 * Draws the form for creating an issue: a category dropdown, a required subject, an optional
 * multi-line description, lists of attached files and images, buttons to add attachments and to
 * submit, and a bottom sheet offering three ways to attach something. It holds no state of its
 * own. Every value it shows comes from CreateIssueState, and each user action in this form is sent
 * out as a CreateIssueIntent through onIntent. Whatever handles those intents must send back an
 * updated state before any change appears on screen.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenu
import io.drasalio.core.presentation.compose.bottomsheetmenu.BottomSheetMenuItem
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.components.WrapLoading
import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceOutlinedSecondaryButton
import io.drasalio.shared.common.presentation.forms.SpaceDropdown
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithHeader
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.R
import io.drasalio.android.ticketing.R as TicketingR

/**
 * Stateless entry point for the form. Field values, validation errors, picked attachments and the
 * sheet's visibility all come from state, so the screen looks the same for the same state.
 */
@Composable
fun CreateIssueContent(
    state: CreateIssueState,
    onIntent: (CreateIssueIntent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the loading wrapper, not to the Column. The inner layout
    // always fills the available space and scrolls on its own.
    WrapLoading(state.loading, modifier) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(SpacePadding.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The dropdown shows each category by its name. The chosen category is stored only in
            // state. A null categoryErrorId means no error text is passed. A non-null value is
            // treated as a string resource id and looked up here.
            SpaceDropdown(
                options = state.categories,
                selectedOption = state.selectedCategory,
                enabled = !state.loading,
                title = stringResource(R.string.label_category).uppercase(),
                label = stringResource(R.string.label_category),
                error = state.categoryErrorId?.let { stringResource(id = it) },
                required = true,
                optionTitle = { item ->
                    item.name
                }, optionSelected = { option ->
                    onIntent(CreateIssueIntent.OnCategorySelected(category = option))
                }
            )

            Spacer(Modifier.height(SpacePadding.midLarge))

            // Subject is required and uses ImeAction.Next so the keyboard moves on to the
            // description. As with the category, a null subjectErrorId means no error is shown.
            SpaceTextFieldWithHeader(
                header = stringResource(id = R.string.label_title).uppercase(),
                placeholder = stringResource(id = TicketingR.string.title_subject),
                value = state.subject,
                required = true,
                enabled = !state.loading,
                error = state.subjectErrorId?.let { stringResource(id = it) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                onValueChange = { onIntent(CreateIssueIntent.OnSubjectChanged(subject = it)) }
            )

            Spacer(Modifier.height(SpacePadding.midLarge))

            // The description is optional and multi-line, with an empty placeholder. It uses
            // ImeAction.Done because it is the last text field. It takes no error parameter, so it
            // never shows a validation message.
            SpaceTextFieldWithHeader(
                header = stringResource(id = TicketingR.string.label_description),
                placeholder = "",
                value = state.description,
                required = false,
                enabled = !state.loading,
                singleLine = false,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onValueChange = { onIntent(CreateIssueIntent.OnDescriptionChanged(it)) }
            )

            Spacer(Modifier.height(SpacePadding.midLarge))
            SpaceHeader(text = stringResource(id = TicketingR.string.label_attachments))
            // The file list appears only when at least one file is selected, and it animates in
            // and out as the list changes between empty and non-empty.
            AnimatedVisibility(state.selectedFiles.isNotEmpty()) {
                // SelectedFilesColumn returns a function. It is invoked here with the
                // AnimatedVisibility scope as its receiver, so its content runs inside the
                // animated block.
                SelectedFilesColumn(state, onIntent)(this)
            }

            // The image carousel is shown separately from the file list. It appears only when
            // pickedImages is non-empty and uses the same call pattern as the file list.
            AnimatedVisibility(state.pickedImages.isNotEmpty()) {
                SelectedImagesCarousel(state, onIntent)(this)
            }


            Spacer(Modifier.height(SpacePadding.medium))

            // This button does not choose a source itself. It only sends
            // OnSelectAttachmentPressed, and the bottom sheet below opens only if the returned
            // state sets presentingAttachmentsSheet.
            SpaceOutlinedSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onIntent(CreateIssueIntent.OnSelectAttachmentPressed)
                }
            ) {
                Text(text = stringResource(id = R.string.common_add_attachments))
            }

            Spacer(Modifier.height(SpacePadding.medium))

            Spacer(Modifier.weight(1f))

            // Submitting sends a single intent and nothing else. Any validation and the resulting
            // error ids come back through state.
            SpaceButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onIntent(CreateIssueIntent.OnSubmitRequestPressed)
                }
            ) {
                Text(text = stringResource(id = R.string.label_submit))
            }

            Spacer(Modifier.height(SpacePadding.medium))

            // The sheet's visibility is read from state.presentingAttachmentsSheet. A dismissal is
            // reported as an intent rather than changed here, so whatever handles intents decides
            // when the sheet closes.
            BottomSheetMenu(
                isShowMenu = state.presentingAttachmentsSheet,
                dismissMenu = {
                    onIntent(CreateIssueIntent.OnSelectAttachmentSheetDismissed)
                }
            ) {
                // Each of the three items sends a different intent (take a photo, attach an image,
                // attach a file). None of them hides the sheet directly.
                BottomSheetMenuItem(
                    title = {
                        Text(text = stringResource(id = R.string.common_take_image))
                    },
                    onClick = {
                        onIntent(CreateIssueIntent.OnTakeImagePressed)
                    }
                )

                BottomSheetMenuItem(
                    title = {
                        Text(text = stringResource(id = R.string.common_attach_image))
                    },
                    onClick = {
                        onIntent(CreateIssueIntent.OnAttachImagePressed)
                    }
                )

                BottomSheetMenuItem(
                    title = {
                        Text(text = stringResource(id = R.string.common_attach_file))
                    },
                    onClick = {
                        onIntent(CreateIssueIntent.OnAttachFilePressed)
                    }
                )
            }
        }
    }
}
