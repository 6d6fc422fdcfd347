/*
 * Shows one stored payment method as a list row and marks it with a checkmark when it is the
 * method last used. The view holder attaches a generated data-binding object once. bindView then
 * fills in the title and icon and compares the item against the method stored in Preferences.
 * unbindView clears the title and icon again.
 */
package io.drasalio.app.view.adapteritems

import android.view.View

import androidx.databinding.DataBindingUtil

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.model.model.payment.PaymentMethod
import io.drasalio.app.model.utilities.Preferences
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.core.extensions.drawable
import io.drasalio.core.extensions.string
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ListItemPaymentMethodBinding

/**
 * Items of Payment Methods list page
 */
class PaymentMethodItem(
    val paymentMethod: PaymentMethod
) : AbstractItem<PaymentMethodItem, PaymentMethodItem.ViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.payment_method_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.list_item_payment_method
    }

    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<PaymentMethodItem>(view) {
        /**
         * bind attaches the generated binding to the already inflated row; the !! makes a layout
         * without data binding fail here, when the holder is created.
         */
        val binding: ListItemPaymentMethodBinding = DataBindingUtil.bind<ListItemPaymentMethodBinding>(view)!!

        override fun bindView(item: PaymentMethodItem, payloads: MutableList<Any>) {
            binding.primaryText = getTitle(item.paymentMethod)
            binding.methodImage = drawable(view.context!!, item.paymentMethod.drawableRes)

            // Google Pay is treated as the last used method when none is stored
            val lastUsedPaymentMethod = Preferences.lastUsedPaymentMethod
            val last = PaymentMethod.from(lastUsedPaymentMethod ?: "google-pay")
            // Cards match only on equal id, so with several cards only the one last used gets the
            // checkmark; every branch sets visibility, so a recycled row never keeps a stale
            // checkmark.
            if (item.paymentMethod is PaymentMethod.GooglePay && last is PaymentMethod.GooglePay) {
                binding.checkmarkImageView.visibility = View.VISIBLE

            } else if (item.paymentMethod is PaymentMethod.Card && last is PaymentMethod.Card && item.paymentMethod.id == last.id) {
                binding.checkmarkImageView.visibility = View.VISIBLE

            } else {
                binding.checkmarkImageView.visibility = View.GONE
            }
        }

        override fun unbindView(item: PaymentMethodItem) {
            binding.primaryText = null
            binding.methodImage = null
        }

        /**
         * The when has no else branch, so GooglePay and Card cover every PaymentMethod case; a
         * card shows only a masked form of its last digits.
         */
        private fun getTitle(paymentMethod: PaymentMethod): String {
            return when (paymentMethod) {
                is PaymentMethod.GooglePay -> string(view.context!!, R.string.label_google_pay)
                is PaymentMethod.Card -> Utilities.maskCardNumber(paymentMethod.lastCardDigits)
            }
        }
    }
}
