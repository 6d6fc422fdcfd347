/*
 * Hosts the sign-up problem dialog as a DialogFragment whose view is a ComposeView. The Compose
 * tree applies the app theme, passes the SIGN_UP_PROBLEM constant to ScreenAnalytics, and renders
 * ProblemDialogRoute, whose back callback pops the navigation back stack.
 */
package io.drasalio.auth.presentation.screen.problemDialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.analytics.util.ScreenAnalytics
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.AppTheme

class ProblemDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it is
            // tied to the fragment's view rather than to the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                AppTheme(drasalioColors = { getDrasalioColors(it) }) {
                    ScreenAnalytics(ScreenAnalytics.SIGN_UP_PROBLEM)

                    // Popping the back stack removes this dialog's destination from navigation.
                    ProblemDialogRoute(onBackClick = { findNavController().popBackStack() })
                }
            }
        }
    }
}
