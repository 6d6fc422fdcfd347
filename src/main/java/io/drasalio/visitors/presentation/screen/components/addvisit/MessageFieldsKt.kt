/*
 * Builds a form section with two labelled multiline text fields: one for the visitor's message and
 * one for the concierge's message. Both fields get their text from the parameters and report edits
 * through the matching callbacks, so the caller holds the state. The enabled flag, keyboard
 * options and full-width modifier are shared by both fields. Each label comes from a private
 * helper that returns a composable lambda for the label slot.
 */
package io.drasalio.visitors.presentation.screen.components.addvisit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import io.drasalio.android.visitors.R
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldMultiline
import io.drasalio.shared.common.presentation.forms.SpaceTextFieldWithLabel

@Composable
fun MessageFields(
    visitorMessage: String,
    conciergeMessage: String,
    onVisitorMessage: (String) -> Unit,
    onConciergeMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    
    // Both fields use one instance with the Next IME action, so the keyboard offers to move on
    // instead of finishing input.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
    // The caller's modifier goes only on the column, while each field gets this fresh full-width
    // modifier.
    val fml = Modifier.fillMaxWidth()
    
    // The fields are stacked with 8 dp between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        
        // The first field only shows visitorMessage and changes when the caller passes a new value
        // back.
        SpaceTextFieldWithLabel(label = messageFieldsLabelOne()) {
            // Both fields read the same placeholder resource, inside their content lambdas.
            val placeholder = stringResource(R.string.placeholder_your_message)
            SpaceTextFieldMultiline(
                value = visitorMessage,
                onValueChange = onVisitorMessage,
                modifier = fml, enabled = enabled, placeHolder = placeholder,
                keyboardOptions = keyboardOptions,
            )
        }
        
        SpaceTextFieldWithLabel(label = messageFieldsLabelTwo()) {
            val placeholder = stringResource(R.string.placeholder_your_message)
            SpaceTextFieldMultiline(
                value = conciergeMessage,
                onValueChange = onConciergeMessage,
                modifier = fml, enabled = enabled, placeHolder = placeholder,
                keyboardOptions = keyboardOptions,
            )
        }
    }
}

/** The label of the message to the visitor, as the first field's label slot takes it. */
private fun messageFieldsLabelOne(): @Composable () -> Unit =
    { Text(text = stringResource(R.string.label_visitor_message)) }

/** The label of the message to the concierge, as the second field's label slot takes it. */
private fun messageFieldsLabelTwo(): @Composable () -> Unit =
    { Text(text = stringResource(R.string.label_concierge_message)) }
