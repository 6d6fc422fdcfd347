/*
 * Binds the card security code field of the add-payment-card form. The item carries two LiveData
 * objects: one holds the entered code and one holds the selected card variant. On each bind, the
 * view holder sets up numeric input and loads the stored code. It also caps the input length from
 * the variant and writes every edit back into the code LiveData. Because views are recycled, the
 * holder keeps the last watcher and observer it attached so the next bind can detach them first.
 */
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

class SecurityCodeFieldItem(
    fragment: AddPaymentCardFragment,
    val backingLiveData: MutableLiveData<String>,
    val cardVariantLiveData: MutableLiveData<CardVariant>,
    onFocusChanged: ((View, Boolean) -> Unit)? = null) :
    PaymentFieldItem<SecurityCodeFieldItem, SecurityCodeFieldItem.ViewHolder>(fragment, onFocusChanged) {

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun getLayoutRes(): Int = R.layout.list_item_payment_field

    override fun getType(): Int = R.id.security_code_field_item

    class ViewHolder(view: View) : PaymentFieldItem.ViewHolder<SecurityCodeFieldItem>(view) {
        private var textWatcher: EmptyTextWatcher? = null
        private var variantObserver: Observer<CardVariant>? = null
        /**
         * Records which LiveData the observer was added to, since the next bind may get an item
         * with a different one.
         */
        private var observedVariant: MutableLiveData<CardVariant>? = null

        override fun bindView(item: SecurityCodeFieldItem, payloads: MutableList<Any>) {
            super.bindView(item, payloads)

            inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            inputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            // Removing the old watcher before setText stops the loaded text from being written
            // into the previous item's backingLiveData.
            textWatcher?.let { inputEditText.removeTextChangedListener(it) }
            inputEditText.setText(item.backingLiveData.value)

            inputLayout.hint = view.context.string(R.string.label_card_security)
            // Observes for the fragment view's lifetime; the previous bind's observer is removed
            // first, so the recycled view keeps one; the limit follows the current card variant's
            // code length, for example 3 or 4 digits.
            variantObserver?.let { observedVariant?.removeObserver(it) }
            val observer = Observer<CardVariant> {
                inputEditText.filters = arrayOf(InputFilter.LengthFilter(it.securityCodeLength))
                inputEditText.invalidate()
            }
            // Once the owner is active, the LiveData delivers its current variant, so a variant
            // that is already set caps the field at once.
            item.cardVariantLiveData.observe(item.fragment.viewLifecycleOwner, observer)
            variantObserver = observer
            observedVariant = item.cardVariantLiveData
            // The previous bind's watcher is removed above, so only the bound item receives text
            // from a recycled view.
            textWatcher = object : EmptyTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Each edit stores the field's whole current text, not just the change.
                    item.backingLiveData.value = s!!.toString()
                }
            }.also { inputEditText.addTextChangedListener(it) }
        }
    }
}
