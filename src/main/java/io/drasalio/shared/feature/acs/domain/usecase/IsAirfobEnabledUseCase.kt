/*
 * Declares a no-argument use case that reports whether Airfob is enabled as a Boolean result.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsAirfobEnabledUseCase : UseCaseResultNoParams<Boolean>
