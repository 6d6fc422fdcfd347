package io.drasalio.shared.common.presentation.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The text field of the design system: an outlined field with an optional [label] above the
 * text and a [placeholder] while it is empty. The screens name the hint, the error flag and the
 * icons in several ways; each of those names is taken.
 */
@Composable
fun SpaceTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String? = null,
    label: String? = null,
    hintValue: String? = null,
    isError: Boolean = false,
    hasError: Boolean = false,
    singleLine: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholderTextStyle: TextStyle? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    leading: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
) {
    val hint = placeholder ?: hintValue
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        label = label?.let { { Text(it) } },
        placeholder = hint?.let { { Text(it, style = placeholderTextStyle ?: textStyle) } },
        leadingIcon = leadingIcon ?: leading,
        trailingIcon = trailingIcon ?: trailingContent,
        supportingText = supportingText?.let { { Text(it) } },
        isError = isError || hasError || supportingText != null,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        shape = MaterialTheme.shapes.medium,
        colors = colors,
    )
}

/**
 * A [SpaceTextField] under a header (the field's name, with a star when [required]) and with its
 * error message below. [maxLength] cuts longer input.
 */
@Composable
fun SpaceTextFieldWithHeader(
    value: String = "",
    onValueChange: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    label: String? = null,
    title: String? = null,
    header: String? = null,
    placeholder: String? = null,
    hint: String? = null,
    text: String? = null,
    onTextChanged: ((String) -> Unit)? = null,
    required: Boolean = false,
    isError: String? = null,
    error: String? = null,
    supportingText: String? = null,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLength: Int? = null,
    imeActionNext: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        imeAction = if (imeActionNext) ImeAction.Next else ImeAction.Default,
    ),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val change = onTextChanged ?: onValueChange
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.xSmall)) {
        (header ?: title ?: label)?.let { SpaceTitle(text = it, required = required) }
        SpaceTextField(
            value = text ?: value,
            onValueChange = { new -> change(if (maxLength != null) new.take(maxLength) else new) },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            placeholder = placeholder ?: hint,
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            trailingIcon = trailingIcon,
            supportingText = isError ?: error ?: supportingText,
        )
    }
}

/**
 * A form row with a [label] above any [content] (a field, a picker).
 */
@Composable
fun SpaceTextFieldWithLabel(
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(SpacePadding.xSmall)) {
        label()
        content()
    }
}

/**
 * A text field for several lines of text.
 */
@Composable
fun SpaceTextFieldMultiline(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeHolder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    SpaceTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        placeholder = placeHolder,
        singleLine = false,
        keyboardOptions = keyboardOptions,
    )
}

/**
 * A checkbox with its text beside it and an error message under both.
 */
@Composable
fun CheckboxWithText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    errorMessage: String? = null,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
            content()
        }
        errorMessage?.let {
            Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
