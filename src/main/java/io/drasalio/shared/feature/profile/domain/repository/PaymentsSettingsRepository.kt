/*
 * Source of payment settings, looked up by space id and returned wrapped in a Result rather than
 * thrown.
 */
package io.drasalio.shared.feature.profile.domain.repository

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.profile.domain.model.PaymentsSettings

interface PaymentsSettingsRepository {

    suspend fun getPaymentsSettings(spaceId: String): Result<PaymentsSettings>
}
