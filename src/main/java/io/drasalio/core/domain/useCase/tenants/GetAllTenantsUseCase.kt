/*
 * Declares the tenant listing use case: it takes no parameters and yields TenantShort items
 * wrapped in PagingDtoWrapper.
 */
package io.drasalio.core.domain.useCase.tenants

import io.drasalio.core.domain.model.TenantShort
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetAllTenantsUseCase : UseCaseResultNoParams<PagingDtoWrapper<TenantShort>>
