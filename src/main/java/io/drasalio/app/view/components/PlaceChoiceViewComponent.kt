/*
 * Lets the user pick a place through the Google Places autocomplete overlay, turns the chosen
 * place's coordinates into a postal address with the platform Geocoder, and exposes the result as
 * LiveData. initialize must run first because it creates the binding and attaches the observer
 * that restyles and relabels the button on every selection change. A button click opens the
 * overlay with the constructor's requestCode and starts analytics tracking. The host must then
 * pass the activity result to handleActivityResult, which ends that tracking and, on success,
 * publishes the new address.
 */
package io.drasalio.app.view.components

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasalio.app.controller.addpost.service.AddressService
import io.drasalio.app.model.App
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.utilities.Analytics
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentSingleChoiceBinding
import java.io.IOException
import java.util.Locale

class PlaceChoiceViewComponent(
    key: String,
    private val requestCode: Int,
    private val caption: String
) : ViewComponent(key) {

    private lateinit var binding: ComponentSingleChoiceBinding
    /**
     * Null means nothing is chosen. Writes go through setValue, so they must happen on the main
     * thread.
     */
    private val _selectedAddress = MutableLiveData<Address?>(null)

    val selectedAddress: Address? get() = _selectedAddress.value

    val selectedAddressLiveData: LiveData<Address?>
        get() = _selectedAddress

    /**
     * Assigns the lateinit binding, so calling deactivate or reactivate before this throws
     * UninitializedPropertyAccessException.
     */
    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)

        binding = inflate(fragment.layoutInflater, container) as ComponentSingleChoiceBinding
        // The initial null is delivered once the view lifecycle starts, so the button first shows
        // the outlined style and the choose label.
        _selectedAddress.observe(fragment.viewLifecycleOwner) {
            if (it != null) {
                Utilities.applyInverseOutlinedButtonStyle(binding.choiceButton)
            } else {
                Utilities.applyOutlinedButtonStyle(binding.choiceButton)
            }
            binding.choiceButton.text =
                it?.singleLine ?: fragment.getString(R.string.label_choose)
        }

        binding.choiceButton.clickWithDebounce {
            requestFocus(binding.root)
            openPlaceSelectionOverlay()
        }
        binding.header.text = caption
        return binding.root
    }

    override fun deactivate() {
        super.deactivate()
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        // addView without an index appends the root after any other children of the container.
        container.addView(binding.root)
    }

    private fun openPlaceSelectionOverlay() {
        // Places only needs initializing once per process, so later clicks skip this step.
        if (!Places.isInitialized()) {
            Places.initialize(App.context, DrasalioApi.environment.googleMapsApiKey)
        }

        // LAT_LNG is required: handleActivityResult stops without a selection when the place has
        // no coordinates.
        val fields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG
        )

        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .build(fragment.activity!!)
        fragment.startActivityForResult(intent, requestCode)

        Analytics.startTracking(AnalyticsScreen.PLACE_SEARCH)
    }

    /**
     * Any result code other than OK or RESULT_ERROR, such as a cancel, only ends tracking and
     * keeps the current selection.
     */
    fun handleActivityResult(activity: Activity, resultCode: Int, data: Intent?) {
        Analytics.endTracking(AnalyticsScreen.PLACE_SEARCH)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val place = Autocomplete.getPlaceFromIntent(data!!)

                val location = place.latLng ?: return

                val addresses: List<android.location.Address>?
                try {
                    // Asks for at most one address. An IOException is reported and leaves the
                    // previous selection unchanged.
                    addresses =
                        Geocoder(activity, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return
                }

                // A null or empty result also keeps the previous selection.
                val address = addresses?.firstOrNull() ?: return

                val validAddress = AddressService.createValidAddress(location, place, address)
                _selectedAddress.value = validAddress
            }
            AutocompleteActivity.RESULT_ERROR -> {
                val status = Autocomplete.getStatusFromIntent(data!!)
                val message = status.statusMessage
                // Falls back to the status's string form when there is no message, so the report
                // always has text.
                FirebaseCrashlytics.getInstance().recordException(RuntimeException(message ?: status.toString()))
            }
        }
    }

    /**
     * initialize casts this layout's binding to ComponentSingleChoiceBinding, so the layout and
     * that binding class must match.
     */
    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.component_single_choice
    }
}
