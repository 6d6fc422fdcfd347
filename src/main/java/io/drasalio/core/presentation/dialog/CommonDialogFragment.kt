/*
 * Shows a dialog described by a DialogViewItem passed in the arguments and routes the action the
 * user picks. The view model is built from that item, and the item's cancelable flag is applied
 * before the view is created. Each action from the view model's event flow is published as a
 * fragment result, then the dialog leaves the back stack.
 */
package io.drasalio.core.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.DialogCommonBinding
import io.drasalio.core.presentation.base.fragment.BaseDialogFragment
import io.drasalio.core.presentation.main.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommonDialogFragment : BaseDialogFragment<CommonDialogViewModel, DialogCommonBinding>() {

    /**
     * requireArguments throws if the fragment was created without arguments; the parcelable under
     * KEY_DIALOG_ITEM becomes the view model's constructor parameter.
     */
    override val viewModel: CommonDialogViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<DialogViewItem>(KEY_DIALOG_ITEM))
    }
    override val layout: Int = R.layout.dialog_common

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        setStyle(STYLE_NO_TITLE, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The ?. call skips this when no dialog exists.
        dialog?.setCancelable(viewModel.item.isCancelable)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Events are collected only while the view lifecycle is at least STARTED.
        viewModel.vmEventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { action ->
                // The result is published before navigating away so a listener on
                // KEY_DIALOG_RESULT still receives the action; one that no listener took is
                // cleared, so it reaches no later screen.
                setFragmentResult(KEY_DIALOG_RESULT, bundleOf(KEY_DIALOG_RESULT to action))
                parentFragmentManager.clearFragmentResult(KEY_DIALOG_RESULT)
                // Only the exact string "dismiss" pops the back stack.
                if (action == "dismiss") {
                    // Dialog canceled
                    findNavController().popBackStack()
                } else {
                    // These actions are handled by the hosting activity
                    if (action in arrayOf("changeIconAndTheme", "goToGooglePlayStore")) {
                        (activity as MainActivity).resolveDialogResult(action)
                    }
                    // Every action other than "dismiss", forwarded or not, ends with navigateUp.
                    findNavController().navigateUp()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        /**
         * Argument key read when the view model is created.
         */
        const val KEY_DIALOG_ITEM = "dialogItem"
        /**
         * Used both as the fragment result key and as the bundle key for the action.
         */
        const val KEY_DIALOG_RESULT = "dialogResult"
    }
}
