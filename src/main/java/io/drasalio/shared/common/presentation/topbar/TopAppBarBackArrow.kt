package io.drasalio.shared.common.presentation.topbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.drasalio.shared.common.presentation.button.TopBarBackButton

/**
 * The back arrow of a top app bar; [onClick] (or [onNavigate]) goes back.
 */
@Composable
fun TopAppBarBackArrow(
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    onNavigate: (() -> Unit)? = null,
) {
    TopBarBackButton(onClick = onNavigate ?: onClick, modifier = modifier)
}

/**
 * The one-line title of a top app bar.
 */
@Composable
fun TopAppBarTitle(
    title: String = "",
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    Text(
        text = text ?: title,
        modifier = modifier,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = MaterialTheme.typography.displayMedium,
    )
}
