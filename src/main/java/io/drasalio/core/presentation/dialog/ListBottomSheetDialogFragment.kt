/*
 * Bottom sheet that shows an optional title, subtitle and cancel button above a list of tappable
 * rows. The constructor values are kept as fields and applied in onViewCreated. Each text view
 * shows its text, or is hidden when its value is null. The items go through a
 * BaseRecyclerBindingAdapter into the RecyclerView. Each ItemViewModel binds its title to its
 * row's button and runs its own onClick lambda on tap.
 */
package io.drasalio.core.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.drasalio.android.core.R
import io.drasalio.android.core.databinding.ItemDialogListBottomSheetBinding
import io.drasalio.core.presentation.base.BaseRecyclerBindingAdapter
import io.drasalio.core.presentation.base.setupWithAdapter
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

class ListBottomSheetDialogFragment(
    private val title: String? = null,
    private val subtitle: String? = null,
    private val cancelBtnTitle: String? = null,
    private val items: List<ItemViewModel> = emptyList()
) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_list_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTextView = view.findViewById<TextView>(R.id.bottomSheetDialogTitle)
        val subtitleTextView = view.findViewById<TextView>(R.id.bottomSheetDialogTitleDescr)
        val cancelButton = view.findViewById<TextView>(R.id.bottomSheetDialogCancelBtn)

        setTextOrHide(titleTextView, title)
        setTextOrHide(subtitleTextView, subtitle)
        setTextOrHide(cancelButton, cancelBtnTitle)

        // Allowing state loss lets the tap dismiss the sheet even after the host has saved its
        // state, instead of throwing.
        cancelButton.setOnClickListener { dismissAllowingStateLoss() }

        val recyclerView = view.findViewById<RecyclerView>(R.id.bottomSheetDialogRecycler)
        val recyclerAdapter = BaseRecyclerBindingAdapter()
        recyclerAdapter.setItems(items)
        recyclerView.setupWithAdapter(recyclerAdapter)
    }

    /**
     * GONE takes the view out of layout so no empty gap remains; an empty but non-null string
     * still leaves the view visible.
     */
    private fun setTextOrHide(textView: TextView, text: String?) {
        if (text != null) {
            textView.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    class ItemViewModel(
        override val id: Int,
        val title: String,
        val onClick: () -> Unit
    ) : BaseItemViewModel() {

        override val layout: Int = R.layout.item_dialog_list_bottom_sheet

        override fun onBind(binding: ViewDataBinding) {
            super.onBind(binding)
            (binding as? ItemDialogListBottomSheetBinding)?.apply {
                btnItem.text = title
                // Tapping a row does not dismiss the sheet; the onClick lambda must do that itself
                // if needed.
                btnItem.setOnClickListener { onClick() }
            }
        }

    }
}
