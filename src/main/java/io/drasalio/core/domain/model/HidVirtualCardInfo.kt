package io.drasalio.core.domain.model

/** A HID mobile key activated on this device, kept in the preferences. */
data class HidVirtualCardInfo(
    val id: String,
    val email: String,
    val space: String?,
)
