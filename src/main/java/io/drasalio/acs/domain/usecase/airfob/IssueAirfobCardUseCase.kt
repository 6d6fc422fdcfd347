/*
 * Use case with no parameters that yields a newly issued Airfob card.
 */
package io.drasalio.acs.domain.usecase.airfob

import io.drasalio.core.domain.model.AcsVirtualCard
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IssueAirfobCardUseCase : UseCaseResultNoParams<AcsVirtualCard>
