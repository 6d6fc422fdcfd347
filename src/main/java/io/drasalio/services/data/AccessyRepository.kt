/*
 * Declares the suspend contract for fetching a guest access URL string.
 */
package io.drasalio.services.data

import io.drasalio.shared.common.model.Result

interface AccessyRepository {
    suspend fun getGuestAccessUrl(spaceId: String, bookingId: String): Result<String>
}
