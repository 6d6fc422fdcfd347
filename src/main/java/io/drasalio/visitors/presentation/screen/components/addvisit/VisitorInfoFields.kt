/*
 * Renders an editable block for one visitor: an optional delete button, then first-name, last-name
 * and email text fields stacked 8 dp apart. It keeps no state of its own. It shows the values and
 * error flags from the given VisitorInfo and reports each keystroke through the matching callback,
 * so the caller must pass back an updated VisitorInfo for a field to change. The single enabled
 * flag turns the delete button and all three fields on or off together.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import io.drasalio.android.visitors.R
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithLabel
import io.drasalio.visitors.presentation.model.VisitorInfo

@Composable
fun VisitorInfoFields(
    visitorInfo: VisitorInfo,
    showRemoveButton: Boolean,
    onRemoveRequest: () -> Unit,
    onFirstName: (String) -> Unit,
    onLastName: (String) -> Unit,
    onEmail: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // When showRemoveButton is false nothing is emitted here, and the first-name field becomes
        // the Column's first child.
        if (showRemoveButton) {
            TextButton(
                onClick = onRemoveRequest,
                modifier = Modifier.align(Alignment.End),
                enabled = enabled
            ) {
                Text(
                    text = stringResource(R.string.form_button_delete),
                    color = Color.Red
                )
            }
        }

        // Modifier chains are immutable values, so one instance can be reused to make each field
        // fill the Column's width.
        val basicModifier = Modifier.fillMaxWidth()

        SpaceTextFieldWithLabel(
            label = { Text(text = stringResource(R.string.placeholder_first_name)) }
        ) {
            // isError only displays the invalid flag already stored in VisitorInfo; no validation
            // happens in this composable.
            SpaceTextField(
                value = visitorInfo.firstName,
                onValueChange = onFirstName,
                modifier = basicModifier,
                enabled = enabled,
                placeholder = stringResource(R.string.placeholder_first_name),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                isError = visitorInfo.invalidFirstName
            )
        }

        SpaceTextFieldWithLabel(
            label = { Text(text = stringResource(R.string.placeholder_last_name)) }
        ) {
            SpaceTextField(
                value = visitorInfo.lastName,
                onValueChange = onLastName,
                modifier = basicModifier,
                enabled = enabled,
                placeholder = stringResource(R.string.placeholder_last_name),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                isError = visitorInfo.invalidLastName
            )
        }

        SpaceTextFieldWithLabel(
            label = { Text(text = stringResource(R.string.placeholder_visitor_add_email)) }
        ) {
            // The email field asks the soft keyboard for an email layout, which the two name
            // fields do not request.
            SpaceTextField(
                value = visitorInfo.email,
                onValueChange = onEmail,
                modifier = basicModifier,
                enabled = enabled,
                placeholder = stringResource(R.string.placeholder_visitor_add_email),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                isError = visitorInfo.invalidEmail
            )
        }
    }
}
