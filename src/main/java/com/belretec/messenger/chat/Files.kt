/*
 * Parcelable form field of type FILES. Placeholder, label and validations go to FormField, while
 * description overrides the base and the two extra labels stay here.
 */
package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

@Parcelize
data class Files constructor(
    override val key: String,
    val placeholder: String?,
    val label: String?,
    override val validations: ArrayList<FormError3>,
    override val description: String?,
    val uploadFailedWarning: String?,
    val addFileLabel: String?
) : FormField(FormFieldType.FILES, key, placeholder, label, validations)
