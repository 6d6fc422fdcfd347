/*
 * Shows a captioned button that opens a SingleChoiceDialogFragment listing the titles of choices,
 * passing along this component's key. delegateChoiceChanged takes a position in choices and
 * publishes that Choice through LiveData, and the observer restyles and relabels the button. With
 * firstChoiceAsDefault, the first choice starts selected but keeps the unselected style.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.controller.other.SingleChoiceDialogFragment
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentSingleChoiceBinding

class SingleChoiceViewComponent<T>(
    key: String,
    private val caption: String,
    private val choices: ArrayList<Choice<T>>,
    private val firstChoiceAsDefault: Boolean = false,
    private val isPickerEnabled: Boolean = true
) : ViewComponent(key) {

    data class Choice<T>(val data: T, val title: String)

    private lateinit var binding: ComponentSingleChoiceBinding
    /**
     * getOrNull avoids an exception on an empty list: with firstChoiceAsDefault and no choices,
     * the value starts as null.
     */
    private val _selectedChoice: MutableLiveData<Choice<T>?> =
        MutableLiveData(if (firstChoiceAsDefault) choices.getOrNull(0) else null)

    val selectedChoice: Choice<T>? get() = _selectedChoice.value

    val selectedChoiceLiveData: LiveData<Choice<T>?>
        get() = _selectedChoice

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container) as ComponentSingleChoiceBinding

        _selectedChoice.observe(fragment.viewLifecycleOwner) {
            // Data class equality compares data and title. Any selected Choice equal to choices[0]
            // therefore counts as the default and keeps the plain outlined style while its title
            // shows.
            val isDefaultChoice = firstChoiceAsDefault && it == choices.firstOrNull()
            if (it != null && !isDefaultChoice) {
                Utilities.applyInverseOutlinedButtonStyle(binding.choiceButton)
            } else {
                Utilities.applyOutlinedButtonStyle(binding.choiceButton)
            }
            binding.choiceButton.text = it?.title ?: fragment.getString(R.string.label_choose)
        }

        binding.choiceButton.clickWithDebounce {
            requestFocus(binding.root)
            // Titles keep the order of choices, so a position picked in the dialog indexes
            // straight into choices.
            val choiceTitles = ArrayList(choices.map { it.title })
            SingleChoiceDialogFragment.newInstance(
                    fragment,
                    key,
                    caption,
                    choiceTitles
                )
                .show(
                    fragment.fragmentManager!!,
                    SingleChoiceDialogFragment::class.java.simpleName
                )
        }
        // When disabled, the button still shows the current title but cannot open the dialog.
        binding.choiceButton.isEnabled = isPickerEnabled
        binding.header.text = caption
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

    fun delegateChoiceChanged(position: Int) {
        // position must lie within choices. For example, with three choices position 2 selects the
        // third, and position 3 throws IndexOutOfBoundsException.
        _selectedChoice.value = choices[position]
    }

    @LayoutRes
    override fun getLayoutRes(): Int {
        return R.layout.component_single_choice
    }
}
