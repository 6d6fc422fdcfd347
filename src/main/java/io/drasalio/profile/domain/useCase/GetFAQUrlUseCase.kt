/*
 * Contract that returns a single link string and takes no parameters.
 */
package io.drasalio.profile.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

public interface GetFAQUrlUseCase : UseCaseResultNoParams<String>
