/*
 * Draws a single-line search field inside a rounded surface of fixed height, passing the text and
 * its change callback straight to SpaceTextField, so the caller owns the text state. Pressing the
 * keyboard's search key hides the soft keyboard, then runs the optional callback. A preview shows
 * the bar in the app theme, and a same-named object holds the shared height.
 */
package io.drasalio.core.presentation.compose.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization

import io.drasalio.android.core.R
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.forms.SpaceTextField
import io.drasalio.shared.common.presentation.style.AppTheme

/**
 * The field shows only what the caller feeds back through searchText after onSearchText fires. The
 * hint and keyboardController defaults are read from resources and the composition where the bar
 * is called.
 */
@Composable
fun SpaceSearchBar(
    searchText: String,
    onSearchText: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String = stringResource(R.string.placeholder_search),
    onKeyBoardAction: (() -> Unit)? = null,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
) {
    // The height comes from SpaceSearchBar.defaultHeight (48dp). The field's container and borders
    // are transparent, so this surface's shape and color are what show.
    Surface(
        modifier = modifier.height(SpaceSearchBar.defaultHeight),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface
    ) {

        // The field fills the surface's width; padding or size passed in by the caller
        // takes effect on the surface only.
        SpaceTextField(
            searchText,
            onSearchText,
            modifier = Modifier.fillMaxWidth(),
            placeholderTextStyle = LocalTextStyle.current.copy(color = LocalContentColor.current),
            placeholder = hint,
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions {
                // The keyboard is hidden before the callback runs. Both calls skip on null, so
                // with neither given the search key does nothing.
                keyboardController?.hide()
                onKeyBoardAction?.invoke()
            },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent,
                disabledBorderColor = Color.Transparent,
                errorBorderColor = Color.Transparent,
            ),
        )


    }
}
@Composable
private fun SpaceSearchBarPreview() {
    AppTheme(
        false,
        drasalioColors = { dark -> getDrasalioColors(dark) }
    ) {
        Surface(color = MaterialTheme.colorScheme.background) {
            // Empty text and a no-op callback, so only the hint and icon appear.
            SpaceSearchBar("", {})
        }
    }
}

/**
 * A function and an object may share a name, so SpaceSearchBar.defaultHeight above resolves to
 * this object.
 */
internal object SpaceSearchBar {
    val defaultHeight = 48.dp
}
