/*
 * Filter modes for the service provider list, each mapped to its button label.
 */
package io.drasalio.app.controller.items.itemslist.model

import io.drasalio.drasalio2.R

enum class ServiceProvidersFilterType {
    COMPANY,
    PRODUCTS;

    /**
     * A string resource id, resolved per constant by an exhaustive when.
     */
    val title : Int
        get() { return when(this) {
                COMPANY -> R.string.button_filter_by_companies
                PRODUCTS -> R.string.button_filter_by_products
            }
        }

}
