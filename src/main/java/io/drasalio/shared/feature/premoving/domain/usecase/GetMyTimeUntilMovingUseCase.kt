/*
 * Contract returning a Duration wrapped in Result, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import kotlin.time.Duration

interface GetMyTimeUntilMovingUseCase : UseCaseResultNoParams<Duration>
