/*
 * Displays one page of an onboarding sequence, chosen by an integer screen index. newInstance
 * stores the index in the fragment's arguments Bundle, and onCreate copies it into mScreen.
 * onCreateView inflates the shared page layout, and onViewCreated then fills that layout's hero
 * image and two labels for the chosen page. Because the index travels in the arguments, it is read
 * again whenever the system recreates the fragment.
 */
package io.drasalio.app.controller.login

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.drasalio.app.controller.NoLogoFragment
import io.drasalio.drasalio2.R

/**
 * OnboardingScreenFragment shows a particular onboarding screen. It contains specific content
 * based on the screen that is being shown and knows which screen index it holds.
 */
class OnboardingScreenFragment : NoLogoFragment() {

    /**
     * Arguments
     */
    private var mScreen: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments mScreen stays 0, so the first page is shown; getInt also yields 0 when
        // the key is absent.
        arguments?.let {
            mScreen = it.getInt(argumentScreen)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_onboarding_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure the content based on the screen that will be shown
        when (mScreen) {
            // Indices 0, 1 and 2 each pick their own page; every other value, such as 3, 7 or -1,
            // falls to the else branch and shows the fourth page.
            0 -> {
                val resolvedAttr = TypedValue()
                // The image comes from a theme attribute rather than a fixed drawable, so each
                // theme can supply its own picture; resolveRefs true follows attribute references
                // until resourceId names the final resource.
                requireContext().theme.resolveAttribute(R.attr.onboardingImage1, resolvedAttr, true)
                val resourceId: Int = resolvedAttr.resourceId
                // A null drawable stops setup with IllegalArgumentException instead of leaving the
                // hero image empty.
                val drawable: Drawable = ContextCompat.getDrawable(requireContext(), resourceId)
                    ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
                // onViewCreated runs after onCreateView returns, so this.view is the inflated
                // layout; the non-null assertions require that layout to contain image_hero,
                // label_title and label_text.
                this.view?.findViewById<ImageView>(R.id.image_hero)!!.setImageDrawable(drawable)
                this.view?.findViewById<TextView>(R.id.label_title)!!.setText(R.string.title_newsfeed)
                this.view?.findViewById<TextView>(R.id.label_text)!!.setText(R.string.text_onboarding_newsfeed)
            }
            1 -> {
                val resolvedAttr = TypedValue()
                requireContext().theme.resolveAttribute(R.attr.onboardingImage2, resolvedAttr, true)
                val resourceId: Int = resolvedAttr.resourceId
                val drawable: Drawable = ContextCompat.getDrawable(requireContext(), resourceId)
                    ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
                this.view?.findViewById<ImageView>(R.id.image_hero)!!.setImageDrawable(drawable)
                this.view?.findViewById<TextView>(R.id.label_title)!!.setText(R.string.title_community)
                this.view?.findViewById<TextView>(R.id.label_text)!!.setText(R.string.text_onboarding_community)
            }
            2 -> {
                val resolvedAttr = TypedValue()
                requireContext().theme.resolveAttribute(R.attr.onboardingImage3, resolvedAttr, true)
                val resourceId: Int = resolvedAttr.resourceId
                val drawable: Drawable = ContextCompat.getDrawable(requireContext(), resourceId)
                    ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
                this.view?.findViewById<ImageView>(R.id.image_hero)!!.setImageDrawable(drawable)
                this.view?.findViewById<TextView>(R.id.label_title)!!.setText(R.string.title_services)
                this.view?.findViewById<TextView>(R.id.label_text)!!.setText(R.string.text_onboarding_services)
            }
            else -> {
                // Same steps as the branches above, with the fourth image attribute and the
                // smart-building strings.
                val resolvedAttr = TypedValue()
                requireContext().theme.resolveAttribute(R.attr.onboardingImage4, resolvedAttr, true)
                val resourceId: Int = resolvedAttr.resourceId
                val drawable: Drawable = ContextCompat.getDrawable(requireContext(), resourceId)
                    ?: throw IllegalArgumentException("Cannot load drawable $resourceId")
                this.view?.findViewById<ImageView>(R.id.image_hero)!!.setImageDrawable(drawable)
                this.view?.findViewById<TextView>(R.id.label_title)!!.setText(R.string.title_smart_building)
                this.view?.findViewById<TextView>(R.id.label_text)!!.setText(R.string.text_onboarding_building)
            }
        }
    }

    companion object {
        /**
         * Argument keys for creating new instances
         */
        private const val argumentScreen = "screen"

        /**
         * Create a new instance of this fragment with a particular screen index
         * @param screen Index of the onboarding screen
         * @return Configured OnboardingScreenFragment instance
         */
        @JvmStatic
        fun newInstance(screen: Int) =
            OnboardingScreenFragment().apply {
                // The index goes into arguments rather than a constructor parameter or field, so
                // the framework can restore it when it recreates the fragment, and onCreate reads
                // it back under the same key.
                arguments = Bundle().apply {
                    putInt(argumentScreen, screen)
                }
            }
    }
}
