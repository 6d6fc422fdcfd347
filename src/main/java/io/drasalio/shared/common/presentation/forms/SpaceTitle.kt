/*
 * Shows a field heading through SpaceHeader and appends an asterisk when required is true, so
 * "Email" becomes "Email*".
 */
package io.drasalio.shared.common.presentation.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.SpaceHeader

@Composable
fun SpaceTitle(text: String, modifier: Modifier = Modifier, required: Boolean = false) =
    SpaceHeader(title = text + if (required) "*" else "", modifier = modifier)
