package io.drasalio.profile.data

import io.drasalio.profile.data.model.ChangePasswordRequest
import io.drasalio.shared.common.model.Result

/**
 * Failures come back as a Result value rather than thrown exceptions, so callers branch on the
 * result.
 */
interface ProfileRepository {

    /**
     * Changes the user's password. Backed by
     * `POST /v1/authentication-authority/change-password`.
     */
    suspend fun changePassword(request: ChangePasswordRequest): Result<Unit>
}
