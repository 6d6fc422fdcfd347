/*
 * Shows a location switch and, while it is on, an animated location section that receives a
 * place-picker launcher created here. When the picker returns successfully, the chosen place's
 * address components, formatted address and coordinates go to onAddressSelected. The caller owns
 * hasLocation and location, so this composable only reports changes and never stores them.
 */
package io.drasalio.newsfeed.presentation.createPost.compose

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AddressComponents
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity

import io.drasalio.android.newsfeed.R

@Composable
fun CreatePostLocation(
    hasLocation: Boolean,
    location: String,
    onHasLocationChanged: (Boolean) -> Unit,
    onAddressSelected: (AddressComponents, String?, LatLng?) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    error: String? = null
) {
    // The launcher is remembered across recompositions. Only a RESULT_OK result with a non-null
    // intent is parsed as a Places Autocomplete place.
    val activityResultLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            it.data?.let { data ->
                val place = Autocomplete.getPlaceFromIntent(data)

                val addressComponents = place.addressComponents
                val address = place.address
                val latLng = place.latLng

                // If the place has no address components, onAddressSelected is not called at all,
                // even when an address or coordinates exist. The address and latLng passed along
                // may be null.
                addressComponents?.let { addressComponents ->
                    onAddressSelected(addressComponents, address, latLng)
                }
            }

        } else if (it.resultCode == AutocompleteActivity.RESULT_ERROR) {
            // Autocomplete errors are not handled
            it.data
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Toggling only calls onHasLocationChanged, so the section below appears once the caller
        // passes hasLocation back as true.
        CreatePostSwitch(
            text = stringResource(R.string.label_location),
            checked = hasLocation,
            onCheckedChange = onHasLocationChanged,
            enabled = enabled
        )

        // The content is composed only while hasLocation is true and animates in and out; error,
        // location and enabled are passed through unchanged.
        AnimatedVisibility(visible = hasLocation) {
            CreatePostLocationContent(
                error = error,
                location = location,
                enabled = enabled,
                activityResultLauncher = activityResultLauncher
            )
        }
    }
}
