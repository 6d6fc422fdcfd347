/*
 * Detail screen for a Product that reuses ProviderProductDetailFragment, supplying only its
 * analytics screen and the product read from the ARG_PRODUCT parcelable.
 */
package io.drasalio.app.controller.serviceprovider

import android.os.Bundle

import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.serviceprovider.Product
import io.drasalio.app.model.model.serviceprovider.ProviderProduct

class ProductDetailFragment : ProviderProductDetailFragment() {

    companion object {
        const val ARG_PRODUCT = "ARG_PRODUCT"
    }

    override val analyticsScreen = AnalyticsScreen.PRODUCT_DETAIL

    /**
     * Reads the lateinit product, so it fails if accessed before readArguments has run.
     */
    override val providerProduct: ProviderProduct get() = product

    private lateinit var product: Product

    override fun readArguments(arguments: Bundle) {
        product = arguments.getParcelable(ARG_PRODUCT)!!
    }
}
