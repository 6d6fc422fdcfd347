package io.drasalio.app.controller.payment.fields

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.payment.AddPaymentCardFragment
import io.drasalio.app.model.utilities.EmptyTextWatcher
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

/**
 * The expiry date row of the add-card form (written from AddPaymentCardFragment): four digits,
 * month then year ("1225"), as ExpiryDate.fromString reads them.
 */
class ExpiryDateFieldItem(
    fragment: AddPaymentCardFragment,
    val backingLiveData: MutableLiveData<String>,
    onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    PaymentFieldItem<ExpiryDateFieldItem, ExpiryDateFieldItem.ViewHolder>(fragment, onFocusChanged) {

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_payment_field

    override fun getType(): Int = R.id.expiry_date_field_item

    class ViewHolder(view: View) : PaymentFieldItem.ViewHolder<ExpiryDateFieldItem>(view) {
        private var textWatcher: EmptyTextWatcher? = null

        override fun bindView(item: ExpiryDateFieldItem, payloads: MutableList<Any>) {
            super.bindView(item, payloads)

            inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            inputEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
            inputEditText.filters = arrayOf(InputFilter.LengthFilter(4))
            textWatcher?.let { inputEditText.removeTextChangedListener(it) }
            inputEditText.setText(item.backingLiveData.value)

            inputLayout.hint = view.context.string(R.string.label_card_expiry)
            textWatcher = object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item.backingLiveData.value = s!!.toString()
                }
            }.also { inputEditText.addTextChangedListener(it) }
        }
    }
}
