package io.drasalio.chat.presentation.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import io.drasalio.android.chat.R

/**
 * The options of a conversation ("121" one-to-one, "12m" group) or of one message ("message"),
 * as a bottom sheet; a tap hands the option's key and [data] to the listener.
 */
class ConversationOptionsDialog(
    private val listener: DialogItemClickListener,
    private val type: String,
    private val isMuted: Boolean,
    private val data: Any?,
) : BottomSheetDialogFragment() {

    interface DialogItemClickListener {
        fun onBottomSheetDialogItemClick(item: String, data: Any?)
    }

    private var mListener: DialogItemClickListener? = listener

    constructor() : this(object : DialogItemClickListener {
        override fun onBottomSheetDialogItemClick(item: String, data: Any?) {}
    }, "", false, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            options().forEach { (key, label) ->
                addView(MaterialButton(context).apply {
                    text = getString(label)
                    setOnClickListener {
                        mListener?.onBottomSheetDialogItemClick(key, data)
                        dismissAllowingStateLoss()
                    }
                })
            }
        }

    private fun options(): List<Pair<String, Int>> = when (type) {
        TYPE_MESSAGE -> listOf(DIALOG_BTN_REPORT to R.string.button_report)
        TYPE_GROUP -> listOf(
            DIALOG_BTN_MUTE to if (isMuted) R.string.button_unmute else R.string.button_mute,
            DIALOG_BTN_EDIT to R.string.title_edit_group,
            DIALOG_BTN_HIDE to R.string.button_hide,
        )
        else -> listOf(
            DIALOG_BTN_MUTE to if (isMuted) R.string.button_unmute else R.string.button_mute,
            DIALOG_BTN_DELETE to R.string.button_delete,
        )
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    companion object {
        const val DIALOG_BTN_MUTE = "DIALOG_BTN_MUTE"
        const val DIALOG_BTN_DELETE = "DIALOG_BTN_DELETE"
        const val DIALOG_BTN_REPORT = "DIALOG_BTN_REPORT"
        const val DIALOG_BTN_EDIT = "DIALOG_BTN_EDIT"
        const val DIALOG_BTN_HIDE = "DIALOG_BTN_HIDE"
        private const val TYPE_MESSAGE = "message"
        private const val TYPE_GROUP = "12m"

        @JvmStatic
        fun newInstance(itemClickListener: DialogItemClickListener, type: String, isMuted: Boolean, data: Any? = null) =
            ConversationOptionsDialog(itemClickListener, type, isMuted, data)
    }
}
