/*
 * Shows a conversation screen inside a bottom sheet dialog whose height is the display height
 * minus heightOffset. onAttach switches the context to the language stored in settings.
 * onCreateDialog makes the dialog window transparent and undimmed, and sets a show listener that
 * sizes the sheet and locks it expanded. onViewCreated places a HostFragment with the
 * conversationId argument into R.id.content and registers a DismissOnBackPressedCallback for back
 * presses.
 */
package com.belretec.messenger.chat

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.belretec.messenger.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class ConversationBottomSheetFragment @JvmOverloads constructor(
    val heightOffset: Int = 0,
) : BottomSheetDialogFragment() {

    override fun onAttach(newBase: Context) {
        val settingsRepository: SettingsRepositoryImpl2 =
            KoinScopes.rootScopeOf(KoinInitializer.koinApp).get(SettingsRepositoryImpl2::class, null, null)
        val locale = Locale(settingsRepository.selectedLanguage)
        // Setting the default locale affects locale-dependent formatting everywhere in the
        // process, not only in this sheet.
        Locale.setDefault(locale)
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        val configurationContext = newBase.createConfigurationContext(configuration)
        // The superclass receives a wrapper around the context configured with the selected
        // locale.
        super.onAttach(ContextWrapper(configurationContext))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val window = bottomSheetDialog.window
        if (window != null) {
            // Colour 0 is fully transparent, so only the inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        val window2 = bottomSheetDialog.window
        if (window2 != null) {
            window2.setDimAmount(0.0f)
        }
        // The listener runs once the dialog is showing, when the sheet view can be found, and
        // reads heightOffset from this fragment at that time.
        bottomSheetDialog.setOnShowListener { expandBottomSheet(bottomSheetDialog, this, it) }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dixa_home_activity, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On restore the child fragment manager already holds the HostFragment, so it is only
        // added on first creation.
        if (savedInstanceState == null) {
            // If there are no arguments, a null conversationId is passed on to HostFragment.
            val conversationId = arguments?.getString("conversationId")
            val hostFragment = HostFragment()
            hostFragment.arguments = bundleOf("conversationId" to conversationId)
            FragmentNavigator2.replaceFragment(childFragmentManager, hostFragment, R.id.content)
        }
        // If the dialog is absent or not a BottomSheetDialog, no back callback is registered.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        if (bottomSheetDialog != null) {
            bottomSheetDialog.onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                DismissOnBackPressedCallback(this, bottomSheetDialog),
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        // Shows the sheet fully expanded, leaving heightOffset pixels of the screen uncovered.
        private fun expandBottomSheet(
            bottomSheetDialog: BottomSheetDialog,
            conversationBottomSheetFragment: ConversationBottomSheetFragment,
            dialogInterface: DialogInterface?,
        ) {
            val view = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (view != null) {
                val from = BottomSheetBehavior.from(view)
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                val layoutParams = view.layoutParams
                // For example, a display height of 2400 px with heightOffset 200 gives a 2200 px
                // sheet, which leaves 200 px uncovered at the top.
                layoutParams.height = heightPixels - conversationBottomSheetFragment.heightOffset
                view.layoutParams = layoutParams
                // With dragging, hiding and the collapsed state turned off, the sheet stays expanded.
                from.setState(BottomSheetBehavior.STATE_EXPANDED)
                from.setDraggable(false)
                from.setHideable(false)
                from.setSkipCollapsed(true)
            }
        }
    }
}
