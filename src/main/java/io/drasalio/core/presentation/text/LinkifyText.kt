/*
 * Finds web addresses with a regex, underlines each one and attaches its URL as a string
 * annotation, then looks up the annotation at the tapped character offset.
 */
package io.drasalio.core.presentation.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

private val WebLink = Regex("""(https?://|www\.)[^\s]+[^\s.,;:!?)\]]""")

/**
 * Text whose web addresses are underlined and open in the browser when tapped; a tap elsewhere
 * calls [onClick].
 */
@Suppress("DEPRECATION")
@Composable
fun LinkifyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    onClick: (() -> Unit)? = null,
) {
    val uriHandler = LocalUriHandler.current
    // Keyed on the text only, so the annotations are rebuilt when the text changes but not when
    // the colour or style changes.
    val annotated = remember(text) {
        buildAnnotatedString {
            append(text)
            WebLink.findAll(text).forEach { match ->
                val url = if (match.value.startsWith("www.")) "https://${match.value}" else match.value
                // range.last is inclusive, hence the +1 for the exclusive end: a match over 4..12
                // is styled from 4 up to 13.
                addStyle(SpanStyle(textDecoration = TextDecoration.Underline), match.range.first, match.range.last + 1)
                addStringAnnotation("URL", url, match.range.first, match.range.last + 1)
            }
        }
    }
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = style.merge(TextStyle(color = color)),
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            val link = annotated.getStringAnnotations("URL", offset, offset).firstOrNull()
            if (link != null) uriHandler.openUri(link.item) else onClick?.invoke()
        },
    )
}
