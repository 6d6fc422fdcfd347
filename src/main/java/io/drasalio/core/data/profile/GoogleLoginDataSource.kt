/*
 * Declares suspendable Google session checks and a logout that reports its outcome as a Result.
 */
package io.drasalio.core.data.profile

import io.drasalio.shared.common.model.Result

interface GoogleLoginDataSource {
    suspend fun isLoggedIn(): Boolean
    suspend fun logout(): Result<Unit>
}
