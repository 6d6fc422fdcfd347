/*
 * Synchronous operation contracts, called like functions, with or without an input parameter.
 */
package io.drasalio.shared.common.usecase

fun interface UseCase<Params, T> {
    operator fun invoke(params: Params): T
}

fun interface UseCaseNoParams<T> {
    operator fun invoke(): T
}
