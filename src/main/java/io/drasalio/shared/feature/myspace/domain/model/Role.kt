package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The role a user holds in a space or tenant; UNKNOWN stands for any role this app does not know.
 */
@Serializable
enum class Role {
    @SerialName("super_admin") SUPER_ADMIN,
    @SerialName("portfolio_manager") PORTFOLIO_MANAGER,
    @SerialName("space_manager") SPACE_MANAGER,
    @SerialName("tenant_manager") TENANT_MANAGER,
    @SerialName("ticket_manager") TICKET_MANAGER,
    @SerialName("vendor_manager") VENDOR_MANAGER,
    @SerialName("concierge") CONCIERGE,
    @SerialName("creator") CREATOR,
    @SerialName("end_user") END_USER,
    @SerialName("pre_tenant") PRE_TENANT,
    @SerialName("unknown") UNKNOWN;

    /** The name the API gives the role: the serial name, which is the lower-case constant name. */
    val value: String get() = name.lowercase()

    companion object {
        fun fromValue(value: String): Role? = entries.firstOrNull { it.value == value }
    }
}
