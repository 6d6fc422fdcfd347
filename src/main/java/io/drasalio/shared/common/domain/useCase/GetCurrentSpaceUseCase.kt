/*
 * Contract for getting the current space as a view item, with no parameters.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

interface GetCurrentSpaceUseCase : UseCaseResultNoParams<SpaceViewItem>
