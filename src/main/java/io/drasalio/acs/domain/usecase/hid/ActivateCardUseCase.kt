/*
 * Contract that turns a claim code into the id of an activated card.
 */
package io.drasalio.acs.domain.usecase.hid

import io.drasalio.shared.common.usecase.UseCaseResult

interface ActivateCardUseCase : UseCaseResult<String, String> // claim code → cardId
