/*
 * Keeps a booking note as LiveData and shows a button labelled add or edit depending on whether
 * the note is empty. A click opens TextInputDialogFragment with this component's key and the
 * current note. The edited text comes back through delegateNoteChanged, which sets the LiveData
 * and so relabels the button. deactivate and reactivate detach and reattach the root view.
 */
package io.drasalio.app.view.components

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.app.controller.other.TextInputDialogFragment
import io.drasalio.app.model.utilities.clickWithDebounce
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentBookingNoteBinding

class BookingNoteViewComponent(key: String) : ViewComponent(key) {
    private lateinit var binding: ComponentBookingNoteBinding
    private val _note = MutableLiveData("")
    val note: LiveData<String>
        get() = _note


    override fun getLayoutRes() = R.layout.component_booking_note

    override fun initialize(fragment: Fragment, container: ViewGroup): View {
        super.initialize(fragment, container)

        binding = inflate(fragment.layoutInflater, container)

        _note.observe(fragment.viewLifecycleOwner) {
            binding.addNoteButton.text = container.context.getString(if (it.isEmpty()) R.string.button_add_note else R.string.button_edit_note)
        }

        binding.addNoteButton.clickWithDebounce {
            val dialog = TextInputDialogFragment.newInstance(fragment, key, _note.value!!, R.string.button_save)

            // fragmentManager!! throws if the fragment is not attached when clicked.
            dialog.show(fragment.fragmentManager!!, TextInputDialogFragment::class.java.simpleName)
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

    /**
     * Uses setValue, so callers must be on the main thread.
     */
    fun delegateNoteChanged(note: String) {
        _note.value = note
    }
}
