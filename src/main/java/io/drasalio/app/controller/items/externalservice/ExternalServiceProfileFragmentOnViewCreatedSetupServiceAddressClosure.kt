/*
 * Click handler that opens the address in the Google Maps app. It builds a geo: URI that queries
 * the coordinates and puts the encoded address text in parentheses. It starts the activity only
 * when the app resolves.
 */
package io.drasalio.app.controller.items.externalservice

import android.content.Intent
import android.net.Uri
import android.view.View

import io.drasalio.app.model.model.externalservice.Address

/**
 * Opens the service address in Google Maps, if its coordinates are known and the app is installed.
 */
internal class ExternalServiceProfileFragmentOnViewCreatedSetupServiceAddressClosure(
    private val address: Address,
    private val fragment: ExternalServiceProfileFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Null coordinates make the whole click a no-op.
        address.coordinates?.let { location ->
            val gmmIntentUri = Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}(${Uri.encode(address.address)})")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // Checking resolveActivity avoids an unhandled launch when Maps is missing; mActivity
            // must be non-null here or the !! throws.
            if (mapIntent.resolveActivity(fragment.mActivity!!.packageManager) != null) {
                fragment.startActivity(mapIntent)
            }
        }
    }
}
