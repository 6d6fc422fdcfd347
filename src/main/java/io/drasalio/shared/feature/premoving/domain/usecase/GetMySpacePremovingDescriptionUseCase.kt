/*
 * Contract for fetching the premoving description string, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetMySpacePremovingDescriptionUseCase : UseCaseResultNoParams<String>
