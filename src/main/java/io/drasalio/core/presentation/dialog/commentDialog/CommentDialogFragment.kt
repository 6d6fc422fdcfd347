/*
 * Shows a comment-entry dialog whose content, starting note and hint come from the fragment
 * arguments and are handed to the Koin-built view model. When the view is created, the text field
 * gets focus, holds the stored note and has the cursor at its end. The fragment collects the view
 * model's action strings while started. "dismiss" only pops the back stack. Any other string
 * publishes the current note under KEY_DIALOG_RESULT and then navigates up, and callers read the
 * edited note under KEY_DIALOG_NOTE_TEXT.
 */
package io.drasalio.core.presentation.dialog.commentDialog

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
import io.drasalio.android.core.databinding.DialogCommentBinding
import io.drasalio.core.extensions.EMPTY
import io.drasalio.core.presentation.base.fragment.BaseDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CommentDialogFragment : BaseDialogFragment<CommentDialogViewModel, DialogCommentBinding>() {

    override val layout: Int = R.layout.dialog_comment

    override val viewModel: CommentDialogViewModel by viewModel {
        // Parameters go in constructor order (item, note, hint). Missing note or hint keys fall
        // back to String.EMPTY, and requireArguments throws if the fragment has no arguments.
        parametersOf(
            requireArguments().getParcelable<CommentDialogViewItem>(KEY_DIALOG_ITEM),
            requireArguments().getString(KEY_DIALOG_NOTE_TEXT, String.EMPTY),
            requireArguments().getString(KEY_DIALOG_COMMENT_HINT, String.EMPTY)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before super so cancelability follows the item. The safe call skips it when no
        // dialog is present.
        dialog?.setCancelable(viewModel.item.isCancelable)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.commentText.run {
            requestFocus()
            setText(viewModel.noteText.value)
            // Puts the cursor after the last character; for example, the note "abc" gives
            // selection 3.
            setSelection(text.toString().length)
        }
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        viewModel.vmEventFlow
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
            .onEach {
                // Only the exact string "dismiss" closes without a result. Every other action,
                // including an empty secondaryAction, sets the result before navigating up.
                if (it == "dismiss") {
                    findNavController().popBackStack()
                } else {
                    setFragmentResult(
                        KEY_DIALOG_RESULT,
                        bundleOf(
                            KEY_DIALOG_NOTE_TEXT to viewModel.noteText.value
                        )
                    )
                    findNavController().navigateUp()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        const val KEY_DIALOG_ITEM = "dialogItem"
        const val KEY_DIALOG_RESULT = "dialogResult"
        const val KEY_DIALOG_NOTE_TEXT = "dialogCommentText"
        const val KEY_DIALOG_COMMENT_HINT = "dialogCommentHint"
    }
}
