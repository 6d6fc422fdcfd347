/*
 * Captures every argument of signUpProgressContent in a function object typed (Composer, Int) ->
 * Unit. The call can then be run later with a supplied Composer and change flags.
 */
package io.drasalio.auth.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class SignUpProgressLambda1(
    private val painter: Painter,
    private val secondPainter: Painter,
    private val firstColor: Color,
    private val secondColor: Color,
    private val thirdColor: Color,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val content: @Composable () -> Unit,
    private val currentStep: Int,
    private val stepCount: Int,
) : (Composer, Int) -> Unit {
    /**
     * Forwards the captured values in constructor order, followed by the composer and changed
     * flags exactly as received.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return signUpProgressContent(
            painter, secondPainter, firstColor, secondColor, thirdColor, modifier, enabled,
            content, currentStep, stepCount, composer, changed
        )
    }
}
