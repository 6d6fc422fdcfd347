/*
 * Lets the user step a people count up or down through the entries from
 * BookingService.createPeopleCapacityList, publishing the chosen index as LiveData. initialize
 * inflates the binding, observes the index to refresh the label and button states, and wires
 * debounced buttons that move the index within bounds. deactivate and reactivate remove and re-add
 * the root view in container, so initialize must run first to set the lateinit binding.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.controller.booking.service.BookingService
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentBookingCapacityBinding
import kotlin.math.max
import kotlin.math.min

class BookingCapacityViewComponent(key: String) : ViewComponent(key) {
    private lateinit var binding: ComponentBookingCapacityBinding

    /**
     * Index into the capacity list, starting at the first entry; only the two buttons change it.
     */
    private val _selectedCapacityPos = MutableLiveData(0)
    val selectedCapacityPos: LiveData<Int>
        get() = _selectedCapacityPos


    override fun getLayoutRes() = R.layout.component_booking_capacity

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)

        binding = inflate(fragment.layoutInflater, container)

        val capacityList = BookingService.createPeopleCapacityList()

        _selectedCapacityPos.observe(fragment.viewLifecycleOwner) { capacityPos ->
            val capacity = capacityList[capacityPos]
            // The "16+" entry shows as "16+"; every other entry must parse as an integer or toInt
            // throws.
            binding.capacityTextView.text = if (capacity == "16+") "%d+".format(16) else "%d".format(capacity.toInt())
            // Both buttons are disabled at the list ends, e.g. index 0 disables subtract.
            binding.subtractCapacityButton.isEnabled = capacityPos != 0
            binding.addCapacityButton.isEnabled = capacityPos != capacityList.size - 1
        }

        binding.subtractCapacityButton.clickWithDebounce {
            // Clamped at 0 as a second guard besides the disabled button.
            _selectedCapacityPos.value = max(0, _selectedCapacityPos.value!! - 1)
        }

        binding.addCapacityButton.clickWithDebounce {
            _selectedCapacityPos.value = min(capacityList.size - 1, _selectedCapacityPos.value!! + 1)
        }

        return binding.root
    }

    override fun deactivate() {
        super.deactivate()

        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()

        container.addView(binding.root)
    }
}
