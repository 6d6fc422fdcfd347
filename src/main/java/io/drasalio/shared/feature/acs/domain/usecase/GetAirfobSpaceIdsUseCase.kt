/*
 * Declares a no-argument use case that returns a list of space ID strings.
 */
package io.drasalio.shared.feature.acs.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAirfobSpaceIdsUseCase : UseCaseResultNoParams<List<String>>
