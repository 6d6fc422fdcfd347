/*
 * Declares suspendable Facebook session checks and a logout that returns a Result.
 */
package io.drasalio.core.data.profile

import io.drasalio.shared.common.model.Result

interface FacebookLoginDataSource {
    suspend fun isLoggedIn(): Boolean
    suspend fun logout(): Result<Unit>
}
