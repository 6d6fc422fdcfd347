package io.drasalio.core.domain.model

/**
 * Data class untuk menyimpan informasi kalender
 */
data class CalendarInfo(
    val id: Long,
    val displayName: String,
    val accountName: String?,
    val color: Int?,
    val isPrimary: Boolean,
    val ownerAccount: String?, // Email pemilik akun
    val accountType: String?    // Tipe akun (com.google, LOCAL, dll)
)
