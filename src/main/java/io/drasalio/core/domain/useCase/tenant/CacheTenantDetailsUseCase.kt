/*
 * Declares a parameterless use case that caches tenant details and reports only the outcome.
 */
package io.drasalio.core.domain.useCase.tenant

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

import kotlin.Unit

interface CacheTenantDetailsUseCase : UseCaseResultNoParams<Unit>
