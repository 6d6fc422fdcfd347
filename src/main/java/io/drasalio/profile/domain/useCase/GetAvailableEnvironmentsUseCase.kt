/*
 * Contract for listing selectable environments as name and URL pairs.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

public interface GetAvailableEnvironmentsUseCase : UseCaseResultNoParams<List<Pair<String, String>>>
