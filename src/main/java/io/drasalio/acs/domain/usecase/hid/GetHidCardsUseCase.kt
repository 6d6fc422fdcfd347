/*
 * Contract for listing the active HID virtual cards as display models.
 */
package io.drasalio.acs.domain.usecase.hid

import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetHidCardsUseCase : UseCaseResultNoParams<List<AcsVirtualCard>>
