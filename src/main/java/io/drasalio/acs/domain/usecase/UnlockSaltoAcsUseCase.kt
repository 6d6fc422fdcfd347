/*
 * Contract for unlocking a door with a given ACS card, reporting progress through a SaltoListener
 * callback.
 */
package io.drasalio.acs.domain.usecase

import io.drasalio.acs.domain.usecase.impl.UnlockSaltoAcsUseCaseImpl
import io.drasalio.core.domain.model.AcsVirtualCard

interface UnlockSaltoAcsUseCase {

    suspend fun unlockDoor(listener: UnlockSaltoAcsUseCaseImpl.SaltoListener, card: AcsVirtualCard)

}
