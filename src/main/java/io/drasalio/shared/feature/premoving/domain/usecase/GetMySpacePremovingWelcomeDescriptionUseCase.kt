/*
 * Contract for fetching the welcome description string, taking no parameters.
 */
package io.drasalio.shared.feature.premoving.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetMySpacePremovingWelcomeDescriptionUseCase : UseCaseResultNoParams<String>
