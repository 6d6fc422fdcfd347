package io.drasalio.profile.presentation.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasalio.android.auth.R as AuthR
import io.drasalio.android.profile.R
import io.drasalio.core.presentation.compose.components.SpaceButton
import io.drasalio.core.presentation.compose.imagepicker.ImagePicker

/**
 * The own profile as a form: avatar, name, phone, about me, hobbies and whether the profile shows
 * in the people section; saving sends what changed.
 */
@Composable
internal fun EditProfileScreen(
    state: EditProfileState,
    onIntent: (EditProfileIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ImagePicker(
            visible = state.expandedPhotoPicker,
            dismissMenu = { onIntent(EditProfileIntent.OnEditAvatarTapped) },
            onSearchImageClick = {},
            onImagePicked = { uri, filePath -> onIntent(EditProfileIntent.OnImagePicked(uri, filePath)) },
        ) {
            TextButton(onClick = { onIntent(EditProfileIntent.OnEditAvatarTapped) }) {
                if (!state.avatarUri?.toString().isNullOrEmpty()) {
                    AsyncImage(model = state.avatarUri, contentDescription = null)
                } else {
                    Text(stringResource(R.string.title_edit_profile))
                }
            }
        }
        ProfileField(state.name, stringResource(AuthR.string.label_first_name), state.showNameError, stringResource(AuthR.string.error_first_name_empty)) {
            onIntent(EditProfileIntent.NameChanged(it))
        }
        ProfileField(state.surname, stringResource(AuthR.string.label_last_name), state.showSurnameError, stringResource(AuthR.string.error_last_name_empty)) {
            onIntent(EditProfileIntent.SurnameChanged(it))
        }
        ProfileField(
            state.phone, stringResource(AuthR.string.label_your_phone), state.showPhoneError != null, state.showPhoneError.orEmpty(),
            KeyboardType.Phone,
        ) { onIntent(EditProfileIntent.PhoneChanged(it)) }
        ProfileField(state.aboutMe, stringResource(AuthR.string.label_bio), false, "") { onIntent(EditProfileIntent.AboutMeChanged(it)) }
        state.hobbies.forEach { hobby ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = hobby.selected, onCheckedChange = { onIntent(EditProfileIntent.HobbySelected(hobby, it)) })
                Text(hobby.title)
            }
        }
        ProfileField(state.extraHobby, stringResource(AuthR.string.label_bio), false, "") { onIntent(EditProfileIntent.ExtraHobbyChanged(it)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(AuthR.string.label_public_profile), modifier = Modifier.weight(1f))
            Switch(checked = state.displayInPeopleSection, onCheckedChange = { onIntent(EditProfileIntent.DisplayInPeopleSectionChanged(it)) })
        }
        SpaceButton(onClick = { onIntent(EditProfileIntent.OnSaveButtonTapped) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.button_change))
        }
    }
}

@Composable
private fun ProfileField(
    value: String,
    label: String,
    isError: Boolean,
    error: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onChange: (String) -> Unit,
) = OutlinedTextField(
    value = value,
    onValueChange = onChange,
    label = { Text(label) },
    isError = isError,
    supportingText = if (isError) ({ Text(error, color = MaterialTheme.colorScheme.error) }) else null,
    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    modifier = Modifier.fillMaxWidth(),
)
