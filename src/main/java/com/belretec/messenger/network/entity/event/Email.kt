package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.ItemsSource
import com.squareup.moshi.JsonClass

/**
 * The items property returns validations itself, so ItemsSource reads the validation list.
 */
@JsonClass(generateAdapter = true)
data class Email(
    val key: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<*>
) : ItemsSource() {
    override val items: List<*> get() = validations
}
