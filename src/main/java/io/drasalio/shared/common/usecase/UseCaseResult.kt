/*
 * Suspending contracts that return a single Result-wrapped value, with one parameter or none.
 */
package io.drasalio.shared.common.usecase

import io.drasalio.shared.common.model.Result

fun interface UseCaseResult<Params, T> {
    suspend operator fun invoke(params: Params): Result<T>
}

fun interface UseCaseResultNoParams<T> {
    suspend operator fun invoke(): Result<T>
}
