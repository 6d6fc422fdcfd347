package io.drasalio.app.controller

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import io.drasalio.app.controller.newsfeed.MainActivity
import io.drasalio.drasalio2.R

/**
 * Fragments that show the toolbar views. Back returns to the news feed.
 */
abstract class LogoFragment : BaseFragment() {

    override fun onStart() {
        super.onStart()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).updateToolbarViewsVisibility(View.VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Added enabled. It handles back while this fragment is started, and it is tied to this
        // fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            findNavController().navigate(R.id.newsfeed2Fragment)
            // Keeps the bottom bar's selection in step with the forced jump to the news feed.
            if (requireActivity() is MainActivity) { // Check if selecting the home icon is needed in the parent activity
                (requireActivity() as MainActivity).bottomBarSelectHome()
            }
        }
    }

}
