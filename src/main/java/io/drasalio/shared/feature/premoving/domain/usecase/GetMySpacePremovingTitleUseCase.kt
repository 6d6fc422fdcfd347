/*
 * Contract for fetching the premoving title string, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetMySpacePremovingTitleUseCase : UseCaseResultNoParams<String>
