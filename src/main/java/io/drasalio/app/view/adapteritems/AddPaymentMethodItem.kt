package io.drasalio.app.view.adapteritems

import android.view.View

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.drasalio2.R

/**
 * Items of Payment Methods list page
 */
class AddPaymentMethodItem : AbstractItem<AddPaymentMethodItem, AddPaymentMethodItem.ViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.add_payment_method_item
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.list_item_add_payment_method
    }

    /**
     * The holder takes nothing from the view, so the inflated layout stays unchanged for every
     * bind.
     */
    override fun getViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(val view: View) : FastAdapter.ViewHolder<AddPaymentMethodItem>(view) {

        /**
         * The row shows fixed layout content, so binding and unbinding have nothing to update or
         * reset.
         */
        override fun bindView(item: AddPaymentMethodItem, payloads: MutableList<Any>) {}

        override fun unbindView(item: AddPaymentMethodItem) {}
    }
}
