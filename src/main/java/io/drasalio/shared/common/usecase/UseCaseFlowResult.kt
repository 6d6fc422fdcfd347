/*
 * Suspending contracts that return a Flow whose items are wrapped in the shared Result model, with
 * or without a parameter.
 */
package io.drasalio.shared.common.usecase

import io.drasalio.shared.common.model.Result
import kotlinx.coroutines.flow.Flow

fun interface UseCaseFlowResult<Params, T> {
    suspend operator fun invoke(params: Params): Flow<Result<T>>
}

fun interface UseCaseFlowResultNoParams<T> {
    suspend operator fun invoke(): Flow<Result<T>>
}
