package com.belretec.messenger.chat

import android.view.LayoutInflater
import android.view.ViewGroup

class NoOpFormFieldListener(
    field: FormField
) : ChatComposerView {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) {
    }

    override val value: String?
        get() = null

    override fun show() {
    }

    override fun hide() {
    }

    override fun clear() {
    }

    override fun showText(s: String) {
    }

    override fun selectIndex(index: Int) {
    }

    override fun setOnSelect(action: (Any) -> Unit) {
    }

    override fun setOnRetry(action: () -> Unit) {
    }

    override fun submitItems(files: ArrayList<*>) {
    }

    override fun getItems(): List<*>? {
        return null
    }
}
