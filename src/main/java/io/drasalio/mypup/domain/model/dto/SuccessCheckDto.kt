/*
 * Serializable payload that holds only a boolean success flag.
 */
package io.drasalio.mypup.domain.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class SuccessCheckDto(val success: Boolean)
