/*
 * Shows a switch that turns a maximum-capacity limit on or off and, while it is on, animates in a
 * single-line numeric field with an optional error line beneath it. All state lives with the
 * caller: the switch and field only report changes through the two callbacks, and the caller
 * passes the new values back in.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import io.drasalio.android.newsfeed.R
import io.drasalio.shared.common.presentation.forms.SpaceTextField

/**
 * A null error means valid input; any non-null string both colours the field as an error and is
 * shown as the message. The enabled flag applies to the switch and the field alike.
 */
@Composable
fun CreatePostMaximumCapacity(
    hasMaximumCapacity: Boolean,
    maximumCapacity: String,
    onHasMaximumCapacityChanged: (Boolean) -> Unit,
    onMaximumCapacityChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        CreatePostSwitch(
            text = stringResource(R.string.label_maximum_capacity),
            checked = hasMaximumCapacity,
            onCheckedChange = onHasMaximumCapacityChanged,
            enabled = enabled
        )

        // When the switch is turned off, the field animates out, but maximumCapacity is not
        // cleared here, so the caller still holds the old text.
        AnimatedVisibility(visible = hasMaximumCapacity) {

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The Number keyboard type only asks for a numeric keyboard; the field still
                // accepts any string, so the caller has to parse and check maximumCapacity.
                SpaceTextField(
                    value = maximumCapacity,
                    onValueChange = onMaximumCapacityChanged,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = enabled,
                    textStyle = MaterialTheme.typography.bodyLarge,
                    hintValue = stringResource(R.string.title_number_of_participants),
                    hasError = error != null,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    singleLine = true,
                    colors = OutlinedTextFieldDefaults.colors(
                        unfocusedBorderColor = MaterialTheme.colorScheme.surfaceVariant,
                        errorBorderColor = MaterialTheme.colorScheme.error.copy(alpha = 0.6f),
                        errorContainerColor = MaterialTheme.colorScheme.errorContainer,
                        errorTextColor = MaterialTheme.colorScheme.error
                    )
                )

                // Nested inside the outer visibility, so the error shows only while capacity is
                // switched on.
                AnimatedVisibility(
                    visible = error != null
                ) {
                    // During the exit animation this content recomposes with error already null,
                    // so the empty fallback lets the text fade out without a crash.
                    Text(
                        text = error ?: "",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }

            }
        }
    }
}
