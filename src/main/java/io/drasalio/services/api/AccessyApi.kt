package io.drasalio.services.api

import io.drasalio.services.data.model.dto.GuestAccessUrlDto
import io.drasalio.shared.common.model.Result

/**
 * Accessy's guest access link for a booking in a space.
 */
interface AccessyApi {
    suspend fun getGuestAccessUrl(spaceId: String, bookingId: String): Result<GuestAccessUrlDto>
}
