/*
 * Implements ChatComposerView with every method a no-op, so nothing is inflated, shown or stored.
 */
package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup

class NoOpFormFieldListener(
    field: FormField
) : ChatComposerView {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) {
    }

    /**
     * Always null, whatever showText or selectIndex were given, so callers must handle a missing
     * value.
     */
    override fun getValue(): String? = null

    override fun show() {
    }

    override fun hide() {
    }

    override fun clear() {
    }

    override fun showText(text: String) {
    }

    override fun selectIndex(index: Int) {
    }

    override fun setOnSelect(action: (Boolean) -> Unit) {
    }

    override fun setOnRetry(action: () -> Unit) {
    }

    override fun submitItems(files: List<FormFile>) {
    }

    /**
     * Returns null rather than an empty list, even after submitItems.
     */
    override fun getItems(): List<FormFile>? {
        return null
    }
}
