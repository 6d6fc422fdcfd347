/*
 * Suspending operation contracts that return a Flow for the caller to collect, with one parameter
 * or none.
 */
package io.drasalio.shared.common.usecase

import kotlinx.coroutines.flow.Flow

fun interface UseCaseFlow<Params, T> {
    suspend operator fun invoke(params: Params): Flow<T>
}

fun interface UseCaseFlowNoParams<T> {
    suspend operator fun invoke(): Flow<T>
}
