/*
 * Makes any composable content clickable as a whole and, on top of that, copies text to the
 * clipboard when the content is tapped. The String overload wraps its text in an AnnotatedString
 * and passes it to the AnnotatedString overload. That overload builds a copy-and-toast action and
 * hands it to WrapClick, which draws a transparent clickable layer over the content.
 */
package io.drasalio.core.presentation.compose.components

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import io.drasalio.android.core.R
import io.drasalio.core.presentation.icon.ContentCopy

@Composable
fun WrapClick(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.medium,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        content()
        // This layer comes after content, so it is drawn above it and gets taps first.
        // matchParentSize gives it the content's size without changing how the Box is measured,
        // and clip makes the ripple follow the shape.
        Box(
            modifier = Modifier.matchParentSize().clip(shape).clickable(
                enabled = enabled, role = Role.Button, onClick = onClick
            )
        )
    }
}

@Composable
fun WrapClipboard(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Keyed on clipboard, text and context, so the lambda is rebuilt only when one of them
    // changes.
    val action = remember(clipboard, text, context) {
        {
            clipboard.setText(text)
            Toast.makeText(context, R.string.description_copied_clipboard, Toast.LENGTH_LONG)
                .show()
        }
    }
    WrapClick(onClick = action, modifier = modifier, enabled = enabled, content = content)
}

@Composable
fun WrapClipboard(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit
) {
    WrapClipboard(
        AnnotatedString(text), modifier = modifier, enabled = enabled, content = content
    )
}

@Composable
fun IconCopy(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    Icon(
        Icons.Default.ContentCopy,
        contentDescription = stringResource(R.string.description_copied_clipboard),
        modifier = modifier,
        tint = tint
    )
}
