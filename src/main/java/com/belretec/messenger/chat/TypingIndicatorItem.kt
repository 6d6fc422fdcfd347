/*
 * Binds a chat row showing that an agent is typing: three dots pulse in turn, and an agent avatar
 * is shown when an organization name is set. Each dot's animation fades its colour from start to
 * middle to end and back while scaling from 1.0 to 1.5 and back, both over 400 ms. The three dot
 * animations run one after another, about 1200 ms per cycle. A wrapper set restarts itself when it
 * ends, for as long as the row is attached. The `animationStarted` flag ties the loop to this item
 * instance, so repeated binds do not stack extra animators.
 */
package com.belretec.messenger.chat

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.belretec.messenger.R

class TypingIndicatorItem(
    message: TypingStartedMessage,
    private val organizationName: String,
) : BindableItem<TypingStartedMessage>(message) {
    override fun getBindingFactory(): (View) -> DixaTypingIndicatorBinding {
        return bindingFactory
    }

    override fun getLayoutId(): Int {
        return R.layout.dixa_typing_indicator
    }

    override fun setBinding(viewBinding: ViewBinding) {
        val binding = viewBinding as DixaTypingIndicatorBinding
        // Only the first bind, or a bind after the loop stopped, builds animators. These animators
        // hold the views from the binding of that bind.
        if (!animationStarted) {
            val dot1Animation = createDotAnimator(binding.dot1)
            val dot2Animation = createDotAnimator(binding.dot2)
            val dot3Animation = createDotAnimator(binding.dot3)

            val animatorSet = AnimatorSet()
            // Each dot starts only after the previous dot's 400 ms animation has ended.
            animatorSet.playSequentially(dot1Animation, dot2Animation, dot3Animation)

            val repeatAnimationSet = AnimatorSet()
            // The repeat listener sits on this outer set, so every restart replays all three dots
            // from the first.
            repeatAnimationSet.play(animatorSet)

            repeatAnimationSet.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Restarting from onAnimationEnd repeats while the row stays attached; once
                        // detached the loop ends and the next bind starts it again.
                        if (binding.root.isAttachedToWindow) {
                            // Restarting inside `onAnimationEnd` makes the loop endless while the
                            // view stays on screen.
                            repeatAnimationSet.start()
                        } else {
                            // Clearing the flag lets the next `setBinding` build and start a fresh
                            // loop.
                            animationStarted = false
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                },
            )

            repeatAnimationSet.start()

            animationStarted = true
        }
        // The agent type is compared with the exact string "chatbot", and the result is passed to
        // `setAgent`.
        val isChatbotMessage = item.agentInfo.type == "chatbot"
        // An empty organization name hides the avatar entirely, and `GONE` also frees its space.
        if (organizationName.isNotEmpty()) {
            binding.imageViewAgentPhoto.reset()
            binding.imageViewAgentPhoto.setAgent(
                organizationName,
                item.agentInfo.avatarUrl,
                isChatbotMessage,
                10,
            )
            binding.imageViewAgentPhoto.visibility = View.VISIBLE
        } else {
            binding.imageViewAgentPhoto.visibility = View.GONE
        }
    }

    /**
     * The flag is per item instance. It is set after `start` and cleared only by the end listener.
     */
    private var animationStarted = false

    /**
     * Builds one dot's 400 ms pulse, in which the colour and scale chains run in parallel.
     */
    private fun createDotAnimator(dot: ImageView): AnimatorSet {
        // Color fade animation
        val fadeInAnimator =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_start_color),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_middle_color),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_end_color),
            ).apply {
                duration = 200 // milliseconds
                // Colours come from `ArgbEvaluator`, which blends between the three resource
                // colours in steps.
                addUpdateListener { animator -> applyDotColor(dot, animator) }
            }

        // Scale up animation
        val scaleUpAnimator =
            ValueAnimator.ofFloat(1.0f, 1.5f).apply {
                duration = 200 // milliseconds
                addUpdateListener { animator -> scaleDotUp(dot, animator) }
            }

        // Reverse color fade animation
        val fadeOutAnimator =
            ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_end_color),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_middle_color),
                ContextCompat.getColor(dot.context, R.color.dixa_typing_indicator_dot_start_color),
            ).apply {
                duration = 200 // milliseconds
                // The reversed colour order returns the dot to its start colour at 400 ms.
                addUpdateListener { animator -> applyDotTint(dot, animator) }
            }

        // Reverse scale animation (back to original size)
        val scaleDownAnimator =
            ValueAnimator.ofFloat(1.5f, 1.0f).apply {
                duration = 200 // milliseconds
                addUpdateListener { animator -> scaleDotDown(dot, animator) }
            }

        // Chain the fade-in and fade-out animations, do the same with scale-up and scale-down, then run both together
        val colorChange = AnimatorSet().apply { playSequentially(fadeInAnimator, fadeOutAnimator) }
        val scale =
            AnimatorSet().apply {
                playSequentially(scaleUpAnimator, scaleDownAnimator)
            }
        // Both child chains last 200 + 200 ms, so they finish together.
        return AnimatorSet().apply {
            playTogether(colorChange, scale)
        }
    }

    private fun scaleDotUp(
        dot: ImageView,
        animator: ValueAnimator,
    ) {
        // The cast holds because the animator was made with `ofFloat`.
        val animatedValue = animator.animatedValue as Float
        dot.scaleX = animatedValue
        dot.scaleY = animatedValue
    }

    private fun scaleDotDown(
        dot: ImageView,
        animator: ValueAnimator,
    ) {
        val animatedValue = animator.animatedValue as Float
        dot.scaleX = animatedValue
        dot.scaleY = animatedValue
    }

    private fun applyDotTint(
        dot: ImageView,
        animator: ValueAnimator,
    ) {
        // `ArgbEvaluator` yields a packed ARGB `Int`, which is applied as a colour filter on the
        // dot image.
        dot.setColorFilter(animator.animatedValue as Int)
    }

    private fun applyDotColor(
        dot: ImageView,
        animator: ValueAnimator,
    ) {
        dot.setColorFilter(animator.animatedValue as Int)
    }

    /**
     * The binding factory maps the inflated row view to its generated binding through `bind`.
     */
    private val bindingFactory: (View) -> DixaTypingIndicatorBinding = DixaTypingIndicatorBinding::bind
}
