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
 * The card holder's name row of the add-card form (written from AddPaymentCardFragment): a
 * person's name, in capitals as on the card.
 */
class CardHolderNameFieldItem(
    fragment: AddPaymentCardFragment,
    val backingLiveData: MutableLiveData<String>,
    onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    PaymentFieldItem<CardHolderNameFieldItem, CardHolderNameFieldItem.ViewHolder>(fragment, onFocusChanged) {

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_payment_field

    override fun getType(): Int = R.id.card_holder_name_field_item

    class ViewHolder(view: View) : PaymentFieldItem.ViewHolder<CardHolderNameFieldItem>(view) {
        private var textWatcher: EmptyTextWatcher? = null

        override fun bindView(item: CardHolderNameFieldItem, payloads: MutableList<Any>) {
            super.bindView(item, payloads)

            inputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            inputEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
            inputEditText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            textWatcher?.let { inputEditText.removeTextChangedListener(it) }
            inputEditText.setText(item.backingLiveData.value)

            inputLayout.hint = view.context.string(R.string.label_card_name)
            textWatcher = object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    item.backingLiveData.value = s!!.toString()
                }
            }.also { inputEditText.addTextChangedListener(it) }
        }
    }
}
