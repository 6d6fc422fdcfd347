/*
 * Shows a list of strings as a one-tap choice dialog and reports the tapped index back to the
 * fragment that requested it. newInstance refuses a target that does not implement Callback. It
 * stores the key, title and choices as arguments and sets the target fragment. onCreate reads the
 * arguments back, and onViewCreated fills a FastItemAdapter with one SimpleItem per choice. A tap
 * calls onChoiceChanged with the request key and position and then dismisses, while Cancel only
 * dismisses.
 */
package io.drasalio.app.controller.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.app.view.adapteritems.SimpleItem
import io.drasalio.drasalio2.R

class SingleChoiceDialogFragment : DialogFragment() {

    interface Callback {
        /**
         * requestKey lets one target fragment tell apart several dialogs it has opened.
         */
        fun onChoiceChanged(requestKey: String, position: Int)
    }

    private lateinit var requestKey: String
    private lateinit var dialogTitle: String
    private lateinit var choices: ArrayList<String>
    private lateinit var itemAdapter: FastItemAdapter<SimpleItem>

    /**
     * Cast on each access; it is valid because newInstance accepts only targets that implement
     * Callback.
     */
    private val callback: Callback
        get() = targetFragment as Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme)

        arguments?.let {
            // All three arguments are required; a missing one throws here through the non-null
            // assertion.
            requestKey = it.getString(ARG_REQUEST_KEY)!!
            dialogTitle = it.getString(ARG_DIALOG_TITLE)!!
            choices = it.getStringArrayList(ARG_CHOICES)!!
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_single_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.buttonCancel).clickWithDebounce {
            dismiss()
        }

        itemAdapter = FastItemAdapter()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = itemAdapter

        itemAdapter.add(choices.map { SimpleItem(it) })

        itemAdapter.withOnClickListener { _, _, _, pos ->
            callback.onChoiceChanged(requestKey, pos)
            dismiss()
            // Returning true marks the click as consumed.
            true
        }
        requireView().findViewById<TextView>(R.id.dialogTitleView).text = dialogTitle
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE"
        private const val ARG_CHOICES = "ARG_CHOICES"

        fun newInstance(targetFragment: Fragment, requestKey: String, dialogTitle: String, choices: ArrayList<String>): SingleChoiceDialogFragment {
            // Checking here makes a wrong target fail when the dialog is created, not later when
            // an item is tapped.
            if (targetFragment is Callback) {
                val arguments = Bundle().apply {
                    putString(ARG_REQUEST_KEY, requestKey)
                    putString(ARG_DIALOG_TITLE, dialogTitle)
                    putStringArrayList(ARG_CHOICES, choices)
                }
                return SingleChoiceDialogFragment().apply {
                    setTargetFragment(targetFragment, 0)
                    this.arguments = arguments
                }
            }
            throw IllegalStateException("Target fragment must implement callback interface.")
        }
    }
}
