package com.belretec.messenger.network.entity.settings

import com.squareup.moshi.JsonClass

/**
 * The messenger's widget mode of the settings, one subtype a mode.
 */
abstract class WidgetMode : com.belretec.messenger.chat.WidgetMode() {
    /**
     * Serialized as a JSON object with exactly these two string fields; both are required and neither
     * may be null.
     */
    @JsonClass(generateAdapter = true)
    data class FormWithoutConversation(
            val friendlyOrganizationId: String,
            val friendlyEndpointId: String
    ) : WidgetMode() {
        /**
         * Prints the short name instead of the backtick-quoted class name.
         */
        override fun toString(): String =
            "FormWithoutConversation(friendlyOrganizationId=$friendlyOrganizationId, friendlyEndpointId=$friendlyEndpointId)"
    }
}
