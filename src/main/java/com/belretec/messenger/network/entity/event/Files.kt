package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.ItemsSource
import com.squareup.moshi.JsonClass

/**
 * Only validations feeds items. The description, warning and add-file label stay display text.
 */
@JsonClass(generateAdapter = true)
data class Files(
    val key: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<*>,
    val description: String?,
    val uploadFailedWarning: String?,
    val addFileLabel: String?
) : ItemsSource() {
    override val items: List<*> get() = validations
}
