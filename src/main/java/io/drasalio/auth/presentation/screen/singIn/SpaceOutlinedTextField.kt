/*
 * Wraps Material 3's OutlinedTextField as a single-line, themed input whose text and error state
 * belong to the caller. Colours come from the theme's colour scheme, with placeholder colour taken
 * from LocalSpaceResources. The supporting area slides and fades an error message in or out as
 * isError changes, and the field animates its own height to follow.
 */
package io.drasalio.auth.presentation.screen.singIn

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation

import io.drasalio.shared.common.presentation.style.LocalSpaceResources
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * Stateless: the field shows value exactly as passed, and each edit goes only to onValueChanged,
 * so the caller must write the new text back into value or typing will have no visible effect. The
 * same isError flag switches the field to its error colours and reveals errorText. The default
 * transformation shows text as typed; a masking transformation changes only what is drawn, never
 * value.
 */
@Composable
fun SpaceOutlinedTextField(
    value: String,
    onValueChanged: (String) -> Unit,
    isError: Boolean,
    errorText: String,
    placeholderText: String,
    modifier: Modifier = Modifier,
    transformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) =
    OutlinedTextField(
        value = value,
        onValueChange = onValueChanged,
        shape = MaterialTheme.shapes.medium,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = MaterialTheme.colorScheme.onPrimaryContainer,
            unfocusedTextColor = MaterialTheme.colorScheme.onPrimaryContainer,
            errorTextColor = MaterialTheme.colorScheme.error,
            unfocusedBorderColor = MaterialTheme.colorScheme.surfaceVariant,
            focusedPlaceholderColor = LocalSpaceResources.current.secondaryText,
            unfocusedPlaceholderColor = LocalSpaceResources.current.secondaryText
        ),
        singleLine = true,
        keyboardOptions = keyboardOptions,
        isError = isError,
        visualTransformation = transformation,
        textStyle = MaterialTheme.typography.bodyLarge,
        placeholder = { Text(text = placeholderText) },
        trailingIcon = trailingIcon,
        supportingText = {
            AnimatedVisibility(
                visible = isError,
                enter = slideInVertically() + fadeIn(),
                exit = slideOutVertically() + fadeOut()
            ) {
                // Bottom padding applies only while the message is visible; animateContentSize on
                // the field smooths the resulting height change as it appears and disappears.
                Text(
                    text = errorText,
                    modifier = Modifier.padding(bottom = SpacePadding.Medium)
                )
            }
        },
        modifier = modifier
            .animateContentSize()
            .fillMaxWidth(),
    )
