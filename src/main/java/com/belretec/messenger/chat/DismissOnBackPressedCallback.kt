package com.belretec.messenger.chat

import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A navigation callback for dismissing the whole BottomSheet, if there is no previous fragments in the stack.
 */
class DismissOnBackPressedCallback(
    private val host: ConversationBottomSheetFragment,
    private val dialog: BottomSheetDialog
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // The navigation host child fragment is looked up by its class name tag
        val navHost = host.childFragmentManager.findFragmentByTag(HostFragment::class.java.name)
        // A missing nav host or empty back stack both count as the root, since only an explicit
        // false fails the check.
        val isHomeRoot = navHost?.childFragmentManager?.backStackEntryCount?.let { it < 1 } != false

        // Means, that we have reached the end of the fragment stack.
        // From here you can close the bottomSheetDialog
        if (isHomeRoot) {
            // At the root, back closes the whole bottom sheet instead of popping.
            dialog.dismiss()
            return
        }
        // last() throws if the host has no child fragments.
        val currentNavFragment = navHost?.childFragmentManager?.fragments?.last()

        // Let the current fragment consume the back press if it can, otherwise go one step back
        if (currentNavFragment != null && currentNavFragment is Dismissible && currentNavFragment.isReady()) {
            // A ready Dismissible fragment consumes the back press, so nothing is popped.
            return
        } else navHost?.childFragmentManager?.popBackStack()
    }
}
