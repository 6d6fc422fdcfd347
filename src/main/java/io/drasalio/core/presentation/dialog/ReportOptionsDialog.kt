/*
 * Shows a bottom sheet with a title, three report buttons and a cancel button, and reports which
 * report button was tapped to the caller. onCreateView inflates the layout and onViewCreated wires
 * it through setup. Each report button sends its fixed identifier and the caller's data to the
 * listener, then closes the sheet. onDetach drops the listener, so later taps reach no one.
 */
package io.drasalio.core.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import io.drasalio.android.core.R
import kotlin.jvm.JvmStatic

class ReportOptionsDialog(val title: String, val listener: DialogItemClickListener, val data: Any?) :
    BottomSheetDialogFragment() {
    /**
     * Clicks go through this clearable copy rather than through listener itself.
     */
    private var mListener: DialogItemClickListener? = listener

    /**
     * The system can use this no-argument constructor when it recreates the fragment; the title is
     * then empty, taps do nothing and data is null.
     */
    constructor() : this("", object : DialogItemClickListener {
        override fun onItemClick(item: String?, data: Any?) {}
    }, null)


    companion object {
        /// Listener identifiers
        const val DIALOG_BTN_REPORT_1 = "DIALOG_BTN_REPORT_1"
        const val DIALOG_BTN_REPORT_2 = "DIALOG_BTN_REPORT_2"
        const val DIALOG_BTN_REPORT_3 = "DIALOG_BTN_REPORT_3"

        @JvmStatic
        fun newInstance(title: String, listener: DialogItemClickListener, data: Any? = null) =
            ReportOptionsDialog(title, listener, data)
    }

    interface DialogItemClickListener {
        fun onItemClick(item: String?, data: Any?)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return inflater.inflate(
            R.layout.dialog_report_options, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after inflation, so every findViewById lookup in setup sees the inflated layout.
        setup(view)
    }

    private fun setup(view: View?)
    {
        // Each lookup is null-safe, so a missing id leaves that control unset instead of throwing.
        view?.findViewById<TextView>(R.id.dialogTitleDescr)?.text = title

        view?.findViewById<MaterialButton>(R.id.btnCancel)?.setOnClickListener {
            // Unlike dismiss, this still closes the sheet after state has been saved, without
            // throwing.
            dismissAllowingStateLoss()
        }

        view?.findViewById<MaterialButton>(R.id.btnReportOffensive)?.setOnClickListener {
            // The listener runs before the sheet closes; identifiers 1, 2 and 3 go with
            // btnReportOffensive, btnReportViolent and btnReportInappr.
            mListener?.onItemClick(DIALOG_BTN_REPORT_1, data)
            dismissAllowingStateLoss()
        }
        view?.findViewById<MaterialButton>(R.id.btnReportViolent)?.setOnClickListener {
            mListener?.onItemClick(DIALOG_BTN_REPORT_2, data)
            dismissAllowingStateLoss()
        }
        view?.findViewById<MaterialButton>(R.id.btnReportInappr)?.setOnClickListener {
            mListener?.onItemClick(DIALOG_BTN_REPORT_3, data)
            dismissAllowingStateLoss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, a tap's mListener?.onItemClick call is skipped.
        mListener = null
    }
}
