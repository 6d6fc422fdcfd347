/*
 * Vibration use case taking a Duration and producing a Unit result.
 */
package io.drasalio.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResult
import kotlin.time.Duration

interface VibrationUseCase : UseCaseResult<Duration, Unit>
