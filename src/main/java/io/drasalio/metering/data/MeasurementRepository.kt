/*
 * Declares the domain-level contract for loading a user's units, the stat types a unit supports,
 * and measurement series for a unit and type. Every call suspends and wraps its outcome in Result,
 * so failures come back as values rather than exceptions.
 */
package io.drasalio.metering.data

import io.drasalio.metering.domain.model.Measurement
import io.drasalio.metering.domain.model.SpaceUnit
import io.drasalio.metering.domain.model.StatType
import io.drasalio.shared.common.model.Result

interface MeasurementRepository {

  suspend fun getUserUnits(userId: String): Result<List<SpaceUnit>>

  suspend fun getMeasurementTypes(unitId: String): Result<List<StatType>>

  suspend fun getHistory(unitId: String, type: StatType): Result<List<Measurement>>

  /**
   * @return History of the current year
   */
  suspend fun getCurrentYear(unitId: String, type: StatType): Result<List<Measurement>>

  /**
   * @return History of the last 24 hours
   */
  suspend fun getLast24Hours(unitId: String, type: StatType): Result<List<Measurement>>

  suspend fun getLastMonth(unitId: String, type: StatType): Result<List<Measurement>>

}
