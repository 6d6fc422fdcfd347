package io.drasalio.shared.feature.util.domain.model

/**
 * The build's version name and version code.
 */
data class AppVersion(
    val name: String,
    val code: Long,
)
