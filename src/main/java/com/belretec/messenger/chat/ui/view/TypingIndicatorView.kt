/*
 * Draws a three-dot typing indicator and animates it as a repeating wave. start builds one
 * animation per dot with createDotAnimation and chains the three so each dot pulses after the
 * previous one finishes. It then wraps the chain in an outer set that carries an
 * AnimatorLoopListener. The animating flag keeps a second start call from building another set on
 * the same dots.
 */
package com.belretec.messenger.chat.ui.view

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belretec.messenger.R
import com.belretec.messenger.chat.AnimatorLoopListener
import com.belretec.messenger.chat.TypingIndicatorViewBinding

/**
 * Dixa Custom view to animate typing indicators
 */
class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Passing true attaches the inflated layout directly to this view, so dot1 to dot3 become its
     * descendants.
     */
    private val binding: TypingIndicatorViewBinding = TypingIndicatorViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Only start writes this flag, and only ever to true, so later calls skip its body.
     */
    private var animating = false

    fun start() {
        if (!animating) {
            // Each dot gets its own set bound to that dot's ImageView; played in sequence, one
            // cycle lasts three times a dot's 400 ms, which is 1200 ms.
            val firstDotAnimatorSet = createDotAnimation(binding.dot1)
            val secondDotAnimatorSet = createDotAnimation(binding.dot2)
            val thirdDotAnimatorSet = createDotAnimation(binding.dot3)
            val animatorSet = AnimatorSet()
            animatorSet.playSequentially(
                firstDotAnimatorSet,
                secondDotAnimatorSet,
                thirdDotAnimatorSet
            )
            // The chain is nested in repeatSet, which is both the set that gets started and the
            // one handed to the loop listener.
            val repeatSet = AnimatorSet()
            repeatSet.play(animatorSet)
            repeatSet.addListener(AnimatorLoopListener(repeatSet))
            repeatSet.start()
            animating = true
        }
    }

    /**
     * Returns a 400 ms pulse for one dot, made of a color track and a scale track that run
     * together, each built from two 200 ms halves played back to back.
     */
    private fun createDotAnimation(imageView: ImageView): AnimatorSet {
        // Animate color from start color to end color
        val colorForwardAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_start_color),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_middle_color),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_end_color)
        )
        // With three colors over 200 ms, ArgbEvaluator blends each ARGB channel from start to
        // middle and then from middle to end, reaching the middle color at 100 ms.
        colorForwardAnimator.setDuration(200)
        // setColorFilter with a plain int tints the dot's drawable with the current blended color
        // on every frame.
        colorForwardAnimator.addUpdateListener { animator ->
            imageView.setColorFilter(
                (animator as ValueAnimator).animatedValue as Int
            )
        }

        // Animate scale from 1.0f to 1.5f
        val scaleGrowAnimator = ValueAnimator.ofFloat(1.0f, 1.5f)
        scaleGrowAnimator.setDuration(200)
        // Both axes get the same value so the dot grows uniformly, reaching 1.5 times its size at
        // 200 ms.
        scaleGrowAnimator.addUpdateListener { animator ->
            val scale = (animator as ValueAnimator).animatedValue as Float
            imageView.scaleX = scale
            imageView.scaleY = scale
        }

        // Animate color from end color to start color
        val colorReverseAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_end_color),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_middle_color),
            ContextCompat.getColor(context, R.color.dixa_typing_indicator_dot_start_color)
        )
        // The reverse track walks the same three colors backwards, so each dot ends on the start
        // color that the next cycle begins from.
        colorReverseAnimator.setDuration(200)
        colorReverseAnimator.addUpdateListener { animator ->
            imageView.setColorFilter(
                (animator as ValueAnimator).animatedValue as Int
            )
        }

        // Animate scale from 1.5f to 1.0f
        val scaleShrinkAnimator = ValueAnimator.ofFloat(1.5f, 1.0f)
        scaleShrinkAnimator.setDuration(200)
        scaleShrinkAnimator.addUpdateListener { animator ->
            val scale = (animator as ValueAnimator).animatedValue as Float
            imageView.scaleX = scale
            imageView.scaleY = scale
        }

        // Combine color and scale animations
        val animatorSet = AnimatorSet()
        // playTogether starts both tracks at once, and since each totals 400 ms they finish
        // together; the next dot in start's sequence begins only after this dot is back at scale
        // 1.0 and the start color.
        animatorSet.playTogether(
            AnimatorSet().apply {
                playSequentially(colorForwardAnimator, colorReverseAnimator)
            },
            AnimatorSet().apply {
                playSequentially(scaleGrowAnimator, scaleShrinkAnimator)
            }
        )
        return animatorSet
    }
}
