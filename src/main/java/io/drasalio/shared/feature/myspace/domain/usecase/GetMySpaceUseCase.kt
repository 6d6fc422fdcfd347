/*
 * Use case contract, taking no parameters, that returns the user's space as one view item.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

interface GetMySpaceUseCase : UseCaseResultNoParams<SpaceViewItem>
