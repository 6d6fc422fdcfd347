/*
 * A parcelable form field of type SELECT that adds a list of options. Its toString prints
 * Select(...) with the options included, replacing the data class default.
 */
package com.belretec.messenger.chat

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectField(
    override val key: String,
    val placeholder: String?,
    val label: String?,
    override val validations: ArrayList<FormError3>,
    val options: List<String>
) : FormField(FormFieldType.SELECT, key, placeholder, label, validations),
    Parcelable {

    override fun toString(): String {
        return "Select(key=$key, placeholder=$placeholder, label=$label, validations=$validations, options=$options)"
    }
}
