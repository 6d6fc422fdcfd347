/*
 * Serializable record of a success flag, an error string and an optional message that defaults to
 * null when absent.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class MyPupErrorDto(
    val success: Boolean,
    val error: String,
    val message: String? = null
)
