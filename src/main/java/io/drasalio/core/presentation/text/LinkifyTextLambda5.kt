/*
 * Captures all arguments of one linkifyText call and replays them when invoked as a Compose
 * Function2<Composer, Int, Unit>. Each invoke passes the stored values, the stored changed,
 * changed1 and changed2 values, the given Composer and the given int straight to linkifyText. No
 * state changes between calls, so every replay uses exactly the values seen at construction.
 */
package io.drasalio.core.presentation.text

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Recomposition lambda that calls [linkifyText] again with the captured arguments. */
class LinkifyTextLambda5(
    private val text: String,
    private val modifier: Modifier,
    private val color: Color,
    private val enabled: Boolean,
    private val fontSize: TextUnit,
    private val letterSpacing: TextUnit,
    private val fontStyle: FontStyle?,
    private val fontWeight: FontWeight?,
    private val fontFamily: FontFamily?,
    private val lineHeight: TextUnit,
    private val textDecoration: TextDecoration?,
    private val textAlign: TextAlign?,
    private val textIndent: TextUnit,
    private val overflow: TextOverflow,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val onTextLayout: Function1<TextLayoutResult?, Unit>,
    private val style: TextStyle,
    private val hasFocus: Boolean,
    private val onClick: Function1<TextLayoutResult?, Unit>,
    private val onLongClick: Function0<Unit>,
    private val minLines: Int,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(composer: Composer, force: Int) {
        // The order must match linkifyText's parameters exactly. Several arguments share types
        // (fontSize, letterSpacing, lineHeight and textIndent are all TextUnit; enabled, softWrap
        // and hasFocus are Booleans; onTextLayout and onClick are both Function1), so a misplaced
        // argument compiles silently but behaves differently.
        linkifyText(
            text, modifier, color, enabled, fontSize, letterSpacing, fontStyle, fontWeight, fontFamily, lineHeight, textDecoration, textAlign, textIndent, overflow, softWrap, maxLines, onTextLayout, style, hasFocus, onClick, onLongClick, minLines, changed, changed1, changed2, composer, force
        )
    }
}
