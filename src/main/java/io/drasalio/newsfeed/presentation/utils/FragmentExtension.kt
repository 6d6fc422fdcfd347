/*
 * Opens a map app through a geo: URI built from a coordinate pair and an encoded address query,
 * logging and toasting an error when no app can handle it.
 */
package io.drasalio.newsfeed.presentation.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.Fragment

import co.touchlab.kermit.Logger

import io.drasalio.android.core.R

fun Fragment.showLocationOnMap(location: Pair<Double, Double>?, address: String) {
    // A null location falls back to 0,0, leaving the address query as the only real place
    // information.
    val lonLat = location ?: Pair(0.0, 0.0)
    // Encoding keeps spaces, commas and ampersands in the address from breaking the URI query.
    val uri = Uri.parse("geo:${lonLat.first},${lonLat.second}?q=${Uri.encode(address)}")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Logger.withTag("ServiceDetails").e(e) { "Failed to open map" }
        Toast.makeText(
            requireContext(),
            getString(R.string.error_app_not_found),
            Toast.LENGTH_LONG
        ).show()
    }
}
