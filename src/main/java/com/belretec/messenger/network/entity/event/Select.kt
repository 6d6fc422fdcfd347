package com.belretec.messenger.network.entity.event

import com.belretec.messenger.chat.ItemsSource
import com.squareup.moshi.JsonClass

/**
 * The items property exposes validations, not options, so the options never reach ItemsSource.
 */
@JsonClass(generateAdapter = true)
data class Select(
    val key: String,
    val placeholder: String?,
    val label: String?,
    val validations: List<*>,
    val options: List<*>
) : ItemsSource() {
    override val items: List<*> get() = validations
}
