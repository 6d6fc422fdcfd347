package io.drasalio.newsfeed.presentation.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import io.drasalio.android.newsfeed.R

/**
 * The options of a post or comment (edit, delete, report), each shown only when allowed; the
 * chosen one goes back to [listener] as its DIALOG_BTN_* key, as ReportOptionsDialog does.
 */
class PostOptionsDialog(
    private var listener: DialogItemClickListener?,
    private val isEditPossible: Boolean,
    private val isDeletePossible: Boolean,
    private val isReportPossible: Boolean,
) : BottomSheetDialogFragment() {

    constructor() : this(null, false, false, false)

    interface DialogItemClickListener {
        fun onItemClick(item: String?, data: Any?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_post_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        option(view, R.id.btnEdit, isEditPossible, DIALOG_BTN_EDIT)
        option(view, R.id.btnDelete, isDeletePossible, DIALOG_BTN_DELETE)
        option(view, R.id.btnReport, isReportPossible, DIALOG_BTN_REPORT)
        view.findViewById<MaterialButton>(R.id.btnCancel)?.setOnClickListener { dismissAllowingStateLoss() }
    }

    private fun option(view: View, id: Int, shown: Boolean, key: String) {
        val button = view.findViewById<MaterialButton>(id) ?: return
        button.visibility = if (shown) View.VISIBLE else View.GONE
        button.setOnClickListener {
            listener?.onItemClick(key, null)
            dismissAllowingStateLoss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val DIALOG_BTN_EDIT = "DIALOG_BTN_EDIT"
        const val DIALOG_BTN_DELETE = "DIALOG_BTN_DELETE"
        const val DIALOG_BTN_REPORT = "DIALOG_BTN_REPORT"

        @JvmStatic
        fun newInstance(
            listener: DialogItemClickListener,
            isEditPossible: Boolean,
            isDeletePossible: Boolean,
            isReportPossible: Boolean,
        ) = PostOptionsDialog(listener, isEditPossible, isDeletePossible, isReportPossible)
    }
}
