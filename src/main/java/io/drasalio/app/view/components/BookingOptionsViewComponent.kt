/*
 * Shows toggleable booking extras: projector, flipchart and catering rows for a meeting room, or
 * disabled-access and EV-charging rows for parking, picked by the Configuration passed in. Each
 * option keeps its on/off state in a private MutableLiveData exposed read-only. A tap on a row
 * flips that value, and an observer bound to the fragment's view lifecycle redraws the row's radio
 * icon. initialize must run before deactivate or reactivate, since both use the binding it sets.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.core.extensions.goneUnless
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentBookingOptionsBinding

/**
 * configuration is fixed at construction and only decides which rows are visible; all five states
 * exist in both modes.
 */
class BookingOptionsViewComponent(key: String, private val configuration: Configuration) : ViewComponent(key) {

    private lateinit var binding: ComponentBookingOptionsBinding

    enum class Configuration {
        MEETING_ROOM,
        PARKING
    }

    /**
     * Seeded with false so the tap handlers can negate the value with !! without meeting null.
     */
    private val _withProjector = MutableLiveData<Boolean>().also { it.value = false }
    val withProjector: LiveData<Boolean> get() = _withProjector

    private val _withFlipchart = MutableLiveData<Boolean>().also { it.value = false }
    val withFlipchart: LiveData<Boolean> get() = _withFlipchart

    private val _withCatering = MutableLiveData<Boolean>().also { it.value = false }
    val withCatering: LiveData<Boolean> get() = _withCatering

    private val _isForDisabled = MutableLiveData<Boolean>().also { it.value = false }
    val isForDisabled: LiveData<Boolean> get() = _isForDisabled

    private val _withEvCharging = MutableLiveData<Boolean>().also { it.value = false }
    val withEvCharging: LiveData<Boolean> get() = _withEvCharging

    override fun getLayoutRes(): Int {
        return R.layout.component_booking_options
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are dropped with the fragment's view
     * rather than the fragment itself.
     */
    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container)

        withProjector.observe(fragment.viewLifecycleOwner) {
            binding.projectorOption.radioButton.updateState(it)
        }
        withFlipchart.observe(fragment.viewLifecycleOwner) {
            binding.flipchartOption.radioButton.updateState(it)
        }
        withCatering.observe(fragment.viewLifecycleOwner) {
            binding.cateringOption.radioButton.updateState(it)
        }
        isForDisabled.observe(fragment.viewLifecycleOwner) {
            binding.forDisabledOption.radioButton.updateState(it)
        }
        withEvCharging.observe(fragment.viewLifecycleOwner) {
            binding.evChargingOption.radioButton.updateState(it)
        }

        // Each tap reads the current value and writes its negation, e.g. false becomes true, and
        // the matching observer above then switches the icon to the filled drawable.
        binding.projectorOption.root.clickWithDebounce {
            _withProjector.value = !withProjector.value!!
        }

        binding.flipchartOption.root.clickWithDebounce {
            _withFlipchart.value = !withFlipchart.value!!
        }

        binding.cateringOption.root.clickWithDebounce {
            _withCatering.value = !withCatering.value!!
        }

        binding.forDisabledOption.root.clickWithDebounce {
            _isForDisabled.value = !isForDisabled.value!!
        }

        binding.evChargingOption.root.clickWithDebounce {
            _withEvCharging.value = !_withEvCharging.value!!
        }

        // Only the rows matching the configuration stay shown; for PARKING the first three rows
        // are hidden, so their states stay at the initial false.
        binding.projectorOption.root.goneUnless(
            configuration == Configuration.MEETING_ROOM
        )
        binding.flipchartOption.root.goneUnless(
            configuration == Configuration.MEETING_ROOM
        )
        binding.cateringOption.root.goneUnless(
            configuration == Configuration.MEETING_ROOM
        )
        binding.forDisabledOption.root.goneUnless(
            configuration == Configuration.PARKING
        )
        binding.evChargingOption.root.goneUnless(
            configuration == Configuration.PARKING
        )
        return binding.root
    }

    /**
     * Detaches the inflated view but keeps binding, so reactivate adds the same view back with its
     * current state.
     */
    override fun deactivate() {
        super.deactivate()
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        container.addView(binding.root)
    }

    /**
     * Maps the checked state to the empty or filled radio drawable.
     */
    private fun ImageView.updateState(isChecked: Boolean) {
        if (!isChecked) {
            this.setImageResource(R.drawable.ic_radio)
        } else if (isChecked) {
            this.setImageResource(R.drawable.ic_radio_filled)
        }
    }
}
