/*
 * Gives an AutoCompleteTextView two-way binding on its text. One adapter fills the dropdown from a
 * string list. Another pushes a bound value into the view and installs a pair of text watchers
 * that signal edits back. The inverse adapter returns the current text when binding asks for it.
 * The watchers share oldValue: the first records the text before each edit and the second compares
 * against it afterwards.
 */
package io.drasalio.core.dataBinding.bindingAdapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.ListenerUtil

import io.drasalio.android.core.R

@BindingAdapter("adapterItems")
fun AutoCompleteTextView.setAdapterItems(items: List<String>?) {
    // A null list leaves any existing adapter in place, while an empty list still installs an
    // empty one.
    items?.let {
        val adapter = ArrayAdapter(context, R.layout.item_dropdown_oneline, items)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        setAdapter(adapter)
    }
}

@BindingAdapter(
    value = ["selectedPositionText", "selectedPositionTextAttrChanged"],
    requireAll = false
)
fun AutoCompleteTextView.selectedPosition(
    selectedPositionText: String?,
    valueChanged: InverseBindingListener,
) {
    if (selectedPositionText != null && adapter != null) {
        // The 0 fallback applies only when the adapter is not an ArrayAdapter; otherwise
        // getPosition's result is used as is.
        val position = (adapter as? ArrayAdapter<String>)?.getPosition(selectedPositionText) ?: 0
        setListSelection(position)
        // Passing false sets the text without running the adapter's filter.
        setText(selectedPositionText, false)
    }

    // This value is fresh for each binding call and is shared only by the two watchers below.
    var oldValue = ""
    val watchers = listOf(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            oldValue = s.toString()
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    },

    object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // For example, replacing "Paris" with "Paris" leaves the text unchanged, so no change
            // is reported.
            if (s.toString() != oldValue) {
                valueChanged.onChange()
            }
        }
    })
    // The watchers of the previous call are kept under a view tag and removed, so repeated
    // binding keeps one pair.
    ListenerUtil.trackListener(this, watchers, R.id.selectedPositionTextWatchers)
        ?.forEach(this::removeTextChangedListener)
    watchers.forEach(this::addTextChangedListener)
}

@InverseBindingAdapter(attribute = "selectedPositionText", event = "selectedPositionTextAttrChanged")
fun captureSelectedPosition(textView: AutoCompleteTextView): String {
    // Always returns the view's whole current text, including text typed freely that is not one of
    // the items.
    return textView.text.toString()
}
