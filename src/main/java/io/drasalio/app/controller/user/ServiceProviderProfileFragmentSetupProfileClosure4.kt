package io.drasalio.app.controller.user

import android.content.Intent
import android.net.Uri
import android.view.View

import io.drasalio.app.model.model.address.Address

/**
 * Klick-Listener zum Öffnen von Google Maps wenn aufgerufen.
 */
internal class ServiceProviderProfileFragmentSetupProfileClosure4(private val address: Address, private val fragment: ServiceProviderProfileFragment) : (View) -> Unit {
    /**
     * Does nothing when the address has no coordinates.
     */
    override fun invoke(it: View) {
        // Erstelle URI um App aufzurufen
        val location = address.coordinates ?: return
        // The 0,0 center is ignored when q holds coordinates; the encoded single-line address
        // becomes the pin label, e.g. q=52.5,13.4(Main%20St).
        val mapsUriString = "geo:0,0?q=${location.latitude},${location.longitude}(${Uri.encode(address.singleLine)})"
        val mapsUri = Uri.parse(mapsUriString)

        // Google Maps Intent und starte App
        val mapsIntent = Intent(Intent.ACTION_VIEW, mapsUri)
        // Restricting to the Maps package means no other map app is offered.
        mapsIntent.setPackage("com.google.android.apps.maps")

        // Ziele auf Google Maps ab und starte App
        if (mapsIntent.resolveActivity(fragment.activity!!.packageManager) != null) fragment.startActivity(mapsIntent)
    }
}
