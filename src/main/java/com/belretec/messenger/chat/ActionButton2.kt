/*
 * Parcelable button pairing a label with a ButtonAction; toString prints both as Button(label=...,
 * action=...).
 */
package com.belretec.messenger.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionButton2(val label: String, val action: ButtonAction) : Parcelable {
    override fun toString(): String {
        return "Button(label=$label, action=$action)"
    }
}
