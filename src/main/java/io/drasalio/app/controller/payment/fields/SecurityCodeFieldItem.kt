/*
 * Provides a payment form row for the card security code that stays in two-way sync with
 * backingLiveData. Binding seeds the field from the live data, and every edit is written back. The
 * maximum length follows the current CardVariant from cardVariantLiveData. The DONE keyboard
 * action submits the card through the base holder.
 */
package io.drasalio.app.controller.payment.fields

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.controller.payment.AddPaymentCardFragment
import io.drasalio.app.controller.payment.CardVariant
import io.drasalio.app.model.utilities.EmptyTextWatcher
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R

class SecurityCodeFieldItem(
    fragment: AddPaymentCardFragment,
    val backingLiveData: MutableLiveData<String>,
    val cardVariantLiveData: MutableLiveData<CardVariant>,
    onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    PaymentFieldItem<SecurityCodeFieldItem, SecurityCodeFieldItem.ViewHolder>(fragment, onFocusChanged) {

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_payment_field

    /**
     * FastAdapter uses this id to tell this item's view type apart from the other payment fields.
     */
    override fun getType(): Int = R.id.security_code_field_item

    class ViewHolder(view: View) : PaymentFieldItem.ViewHolder<SecurityCodeFieldItem>(view) {

        override fun bindView(item: SecurityCodeFieldItem, payloads: MutableList<Any>) {
            super.bindView(item, payloads)

            inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            // DONE makes the base holder's editor listener call executeAddCard when the user
            // finishes this field.
            inputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            inputEditText.setText(item.backingLiveData.value)

            inputLayout.hint = view.context.string(R.string.label_card_security)
            // The observer is scoped to the fragment's view lifecycle. Each variant replaces all
            // input filters with one length cap, e.g. a securityCodeLength of 4 stops input after
            // four digits.
            item.cardVariantLiveData.observe(item.fragment.viewLifecycleOwner) {
                inputEditText.filters = arrayOf(InputFilter.LengthFilter(it.securityCodeLength))
                inputEditText.invalidate()
            }
            inputEditText.addTextChangedListener(object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Every change, including deletions down to an empty string, is pushed to the
                    // live data. setValue requires the main thread, where text watchers run.
                    item.backingLiveData.value = s!!.toString()
                }
            })
        }
    }
}
