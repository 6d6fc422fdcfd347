/*
 * Counterpart of LogoFragment that hides MainActivity's toolbar views in onStart and registers a
 * back callback that navigates up.
 */
package io.drasalio.app.controller

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.newsfeed.MainActivity

abstract class NoLogoFragment : BaseFragment() {

    override fun onStart() {
        super.onStart()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).updateToolbarViewsVisibility(View.GONE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback starts disabled until a subclass enables it. If findNavController throws
        // IllegalStateException, for example when no NavController is found, the exception is
        // recorded instead of crashing.
        requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            // Navigate to previous fragment (if available)
            try {
                findNavController().navigateUp()
            } catch (e : IllegalStateException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
