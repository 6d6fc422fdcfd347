/*
 * Renders a single-line password field whose masking the user can toggle. It wraps
 * SpaceTextFieldWithHeader and passes it a trailing icon button, a password keyboard and a visual
 * transformation. All three follow one local visibility flag.
 */
package io.drasalio.shared.common.presentation.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import dev.icerock.moko.resources.compose.stringResource
import io.drasalio.shared.MR

/**
 * The caller owns the text, so it must store what onValueChange reports and pass it back as value.
 * A non-null error is handed on as supporting text, and imeAction picks the keyboard's action key.
 */
@Composable
fun PasswordInputField(
    title: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    required: Boolean,
    modifier: Modifier = Modifier,
    error: String? = null,
    imeAction: ImeAction = ImeAction.Default
) {
    // Starts masked on first composition, and remember keeps the flag across recompositions. One
    // tap flips the masking, the icon and its description together.
    var isPasswordVisible by remember { mutableStateOf(false) }

    Column(modifier) {
        SpaceTextFieldWithHeader(
            title = title,
            placeholder = placeholder,
            text = value,
            onTextChanged = onValueChange,
            required = required,
            trailingIcon = {
                IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                    // The icon shows what a tap would do: while the password is visible it offers
                    // VisibilityOff with the hide description, and while masked it offers
                    // Visibility with the show description.
                    Icon(
                        imageVector = if (isPasswordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = stringResource((
                            if (isPasswordVisible)
                                MR.strings.description_password_hide
                            else
                                MR.strings.description_password_show
                        ))
                    )
                }
            },
            supportingText = error,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = imeAction
            ),
            visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation()
        )
    }
}
