/*
 * Lays out phone number entry as two text fields in a row: a fixed-width field for the prefix,
 * then a field for the rest of the number. Both fields are controlled: they show the strings
 * passed in and report edits through the callbacks, so the caller holds the state. The prefix
 * field asks for the Next IME action, while the number field asks for Done and runs the given
 * keyboard actions, which by default hide the software keyboard.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Holds the prefix field's width; it shares the composable's name but is an internal object.
 */
internal data object PhoneNumberInput {
    val prefixWidth = 96.dp
}

@Composable
fun PhoneNumberInput(
    prefix: String,
    number: String,
    onPrefixChanged: (String) -> Unit,
    onNumberChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    actions: KeyboardActions = KeyboardActions {
        // The controller is nullable and can be null when no software keyboard controller is
        // available, so the default action then does nothing.
        controller?.hide()
    },
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.spacedBy(
        space = SpacePadding.medium,
    ),
) {
    SpaceTextField(
        modifier = Modifier
            .width(PhoneNumberInput.prefixWidth),
        enabled = enabled,
        value = prefix,
        onValueChange = onPrefixChanged,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next,
        ),
    )

    SpaceTextField(
        enabled = enabled,
        value = number,
        onValueChange = onNumberChanged,
        keyboardActions = actions,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
        ),
    )
}
