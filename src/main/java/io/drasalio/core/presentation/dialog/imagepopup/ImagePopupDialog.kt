/*
 * Shows one image from a URL argument in a frameless dialog that fills the screen, drawn by the
 * Compose ImagePopup inside AppTheme. A tap pops the navigation back stack. The lifecycle hooks
 * split the setup: onCreate sets the dialog style, onStart sizes and animates the window once it
 * exists, and onCreateView builds the Compose content.
 */
package io.drasalio.core.presentation.dialog.imagepopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.core.presentation.compose.imagepopup.ImagePopup
import io.drasalio.android.core.R
import io.drasalio.shared.common.presentation.style.AppTheme

class ImagePopupDialog : DialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sizing is done here because the dialog window exists by onStart; the safe calls skip
            // it when there is no dialog or window.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.ImagePopupTheme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style must be set before its dialog is created, which is why this is
        // done in onCreate.
        setStyle(STYLE_NO_FRAME, R.style.ImagePopupTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the destruction of the fragment's view lifecycle.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Fails with IllegalStateException while the view is being created when the "imageUrl"
        // argument is absent.
        val image = checkNotNull(arguments?.getString("imageUrl"))
        setContent {
            AppTheme(drasalioColors = { getDrasalioColors(it) }) {
                ImagePopup(
                    imageUrl = image,
                    onClick = { findNavController().popBackStack() },
                )
            }
        }
    }
}
