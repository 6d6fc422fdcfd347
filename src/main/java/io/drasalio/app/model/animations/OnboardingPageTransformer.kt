/*
 * Animates onboarding pages as a ViewPager swipes. Each page shows fully while in view and hides
 * once more than one page off-centre, while its title and text labels slide and fade at different
 * rates for a parallax effect.
 */
package io.drasalio.app.model.animations

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.drasalio.drasalio2.R

class OnboardingPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(view: View, position: Float) {
        val titleView = view.findViewById<TextView>(R.id.label_title)
        val textView = view.findViewById<TextView>(R.id.label_text)

        when {
            position < -1 -> view.alpha = 0f
            // This is the page leaving to the left. At position -0.2 the title shifts -40 px, the
            // text shifts -4 px, and both labels drop to alpha 0.4, fading three times faster than
            // the page moves.
            position <= 0 -> {
                view.alpha = 1f
                titleView.translationX = position * 200
                titleView.alpha = 1 - (position * -3)

                textView.translationX = position * 20
                textView.alpha = 1 - (position * -3)
            }
            position <= 1 -> {
                view.alpha = 1f
                titleView.translationX = position * 250
                titleView.alpha = 1 - position

                textView.translationX = position * 150
                textView.alpha = 1 - (position * position)
            }
            else -> view.alpha = 0f
        }
    }
}
