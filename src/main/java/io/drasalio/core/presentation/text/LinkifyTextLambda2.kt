/*
 * Stores every argument of one linkifyTextBlock call so the call can be repeated later. It has the
 * Compose shape Function2<Composer, Int, Unit>: invoking it with a Composer and an int runs
 * linkifyTextBlock again with the same captured values. The changed and changed1 values are kept
 * as they were at capture time, and the int given to invoke is passed on as the final argument.
 */
package io.drasalio.core.presentation.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Recomposition lambda that calls [linkifyTextBlock] again with the captured arguments. */
class LinkifyTextLambda2(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Color,
    private val fontSize: TextUnit,
    private val fontStyle: FontStyle?,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
    private val letterSpacing: TextUnit,
    private val textDecoration: TextDecoration?,
    private val textAlign: TextAlign?,
    private val lineHeight: TextUnit,
    private val overflow: TextOverflow,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val onTextLayout: Function1<TextLayoutResult?, Unit>,
    private val style: TextStyle,
    private val onClick: Function1<TextLayoutResult?, Unit>,
    private val minLines: Int,
    private val changed: Int,
    private val changed1: Int,
) : Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(composer: Composer, force: Int) {
        // Arguments are positional and must follow linkifyTextBlock's parameter order.
        // onTextLayout and onClick share a type, as do fontSize, letterSpacing and lineHeight, so
        // swapping any of them still compiles but changes behaviour.
        linkifyTextBlock(
            text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, onClick, minLines, changed, changed1, composer, force
        )
    }
}
