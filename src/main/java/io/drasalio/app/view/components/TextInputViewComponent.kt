/*
 * A text-entry component that inflates its layout into the container, shows the caption as a
 * header, and appends a length filter so the field holds at most characterLimit characters. Every
 * edit is mirrored into a LiveData that drives an "entered/limit" counter. The hint comes from a
 * string resource held in a second LiveData. setInput truncates the text and pushes it to both the
 * field and the LiveData. deactivate and reactivate detach the root view from the container and
 * reattach it.
 */
package io.drasalio.app.view.components

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.drasalio.drasalio2.R
import io.drasalio.drasalio2.databinding.ComponentTextInputBinding
import kotlin.math.min

class TextInputViewComponent(
    key: String,
    private val caption: String,
    private val options: Options
): ViewComponent(key) {
    data class Options(val characterLimit: Int, val singleLine: Boolean)

    private lateinit var binding: ComponentTextInputBinding
    private val _input = MutableLiveData<String>()
    private val _hintRes = MutableLiveData<Int>()
    /**
     * The init block seeds the value with "", so this getter does not hit a null before the first
     * edit.
     */
    val input get() = inputLiveData.value!!
    val inputLiveData: LiveData<String> get() = _input

    init {
        _input.value = ""
        _hintRes.value = R.string.placeholder_text
    }

    override fun getLayoutRes(): Int = R.layout.component_text_input

    override fun initialize(fragment: Fragment, container: ViewGroup): View? {
        super.initialize(fragment, container)
        binding = inflate(fragment.layoutInflater, container)

        binding.header.text = caption

        // The counter text is length/limit. For example, 5 typed characters with a limit of 40
        // shows "5/40". Both observers are tied to the fragment's view lifecycle.
        _input.observe(fragment.viewLifecycleOwner) {
            binding.inputCounterView.text = "${"%d".format(it.length)}/${"%d".format(options.characterLimit)}"
        }
        _hintRes.observe(fragment.viewLifecycleOwner) {
            binding.inputView.hint = fragment.getString(it)
        }

        binding.inputView.run {
            // The new filter is appended to the existing filters, so any filters set in the layout
            // keep working alongside the character cap.
            filters = filters + InputFilter.LengthFilter(options.characterLimit)
            isSingleLine = options.singleLine
            addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // This also runs for programmatic setText calls, such as the one in setInput.
                    _input.value = s.toString()
                }

            })
        }

        return binding.root
    }

    override fun deactivate() {
        super.deactivate()
        // The view is only detached here. The binding and its listeners stay alive, so reactivate
        // can add the same view back.
        container.removeView(binding.root)
    }

    override fun reactivate() {
        super.reactivate()
        // addView without an index appends, so a reactivated component ends up after every other
        // child of the container.
        container.addView(binding.root)
    }

    fun setInput(input: String) {
        // This needs initialize to have run, because binding is lateinit. With a limit of 10, a
        // 14-character string keeps its first 10 characters, and a shorter string is kept whole.
        val truncated = input.substring(0 until min(options.characterLimit, input.length))
        binding.inputView.setText(truncated)
        _input.value = truncated
    }

    fun setHint(@StringRes hintRes: Int) {
        _hintRes.value = hintRes
    }
}
