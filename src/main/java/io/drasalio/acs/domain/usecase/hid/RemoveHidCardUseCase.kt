/*
 * Contract that removes the HID card with the given card id.
 */
package io.drasalio.acs.domain.usecase.hid

import io.drasalio.shared.common.usecase.UseCaseResult

interface RemoveHidCardUseCase : UseCaseResult<String, Unit> // cardId → Result
