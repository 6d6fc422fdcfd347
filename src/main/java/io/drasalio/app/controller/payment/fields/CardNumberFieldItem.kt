package io.drasalio.app.controller.payment.fields

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import io.drasalio.app.controller.payment.AddPaymentCardFragment
import io.drasalio.app.controller.payment.CardVariant
import io.drasalio.app.model.utilities.EmptyTextWatcher
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

/**
 * The card number row of the add-card form (written from AddPaymentCardFragment, which lists it
 * first): digits only, at most as many as the card variant allows; each change also names the
 * variant that the number belongs to.
 */
class CardNumberFieldItem(
    fragment: AddPaymentCardFragment,
    val backingLiveData: MutableLiveData<String>,
    val cardVariantLiveData: MutableLiveData<CardVariant>,
    onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    PaymentFieldItem<CardNumberFieldItem, CardNumberFieldItem.ViewHolder>(fragment, onFocusChanged) {

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_payment_field

    override fun getType(): Int = R.id.card_number_field_item

    class ViewHolder(view: View) : PaymentFieldItem.ViewHolder<CardNumberFieldItem>(view) {
        private var textWatcher: EmptyTextWatcher? = null
        private var variantObserver: Observer<CardVariant>? = null
        private var observedVariant: MutableLiveData<CardVariant>? = null

        override fun bindView(item: CardNumberFieldItem, payloads: MutableList<Any>) {
            super.bindView(item, payloads)

            inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            inputEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
            textWatcher?.let { inputEditText.removeTextChangedListener(it) }
            inputEditText.setText(item.backingLiveData.value)

            inputLayout.hint = view.context.string(R.string.label_card_number)
            variantObserver?.let { observedVariant?.removeObserver(it) }
            val observer = Observer<CardVariant> {
                inputEditText.filters = arrayOf(InputFilter.LengthFilter(it.maxCardLength))
            }
            item.cardVariantLiveData.observe(item.fragment.viewLifecycleOwner, observer)
            variantObserver = observer
            observedVariant = item.cardVariantLiveData
            textWatcher = object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    val number = s!!.toString()
                    item.backingLiveData.value = number
                    item.cardVariantLiveData.value = CardVariant.forCardNumber(number)
                }
            }.also { inputEditText.addTextChangedListener(it) }
        }
    }
}
