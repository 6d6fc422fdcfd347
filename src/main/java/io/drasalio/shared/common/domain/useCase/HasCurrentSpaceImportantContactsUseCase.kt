package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Returns whether the current space has important contacts.
 *
 */
interface HasCurrentSpaceImportantContactsUseCase : UseCaseResultNoParams<Boolean>
