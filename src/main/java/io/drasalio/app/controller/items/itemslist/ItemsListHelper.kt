/*
 * Helpers shared by item lists: groups of category ids and a lookup for the subtitle string.
 */
package io.drasalio.app.controller.items.itemslist

import android.content.Context

import io.drasalio.app.model.enums.ItemType
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.drasalio2.R

object ItemsListHelper {

    // Item category ids
    val EVENT_ITEM_CATEGORIES = arrayListOf(3, 4, 5)

    val SHARING_ITEM_CATEGORIES = arrayListOf(6, 7)

    /**
     * Coupons always get the coupon action string and other items get their category label
     * resource. When there is no resource, the subtitle is null rather than an empty string.
     */
    fun getItemSubtitle(context: Context, item: Item): String? {
        val subtitleRes: Int? = if (item.type == ItemType.COUPON) R.string.select_action_coupon else Utilities.getItemCategoryLabel(item)
        return subtitleRes?.let { context.getString(it) }
    }

}
