package io.drasalio.core.domain.errors

/**
 * The serial names are the wire values; renaming an entry is harmless, but changing a string
 * breaks matching in from.
 */
enum class TotpError(private val serialName: String) {
    NOT_AVAILABLE("totp_not_available"),
    ALREADY_ENABLED("totp_already_enabled"),
    MISMATCH("totp_mismatch"),
    CODE_MISMATCH("recovery_code_mismatch"),
    UNKNOWN("unknown");

    companion object {
        // Falls back to UNKNOWN for serial names that match no entry
        fun from(serialName: String) = entries.firstOrNull() { it.serialName == serialName } ?: UNKNOWN
    }
}
