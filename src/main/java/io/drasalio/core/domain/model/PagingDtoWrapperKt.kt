/*
 * Extension helpers that filter a DTO page and carry paged results through the Result type into
 * domain lists.
 */
@file:JvmName("PagingDtoWrapperKt")

package io.drasalio.core.domain.model

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result

fun <T> PagingDtoWrapper<T>.filter(predicate: (T) -> Boolean): PagingDtoWrapper<T> {
    val newList = items.filter(predicate)
    // Lowers hits by the number of items dropped: 10 items with hits 50, of which 7 are kept,
    // gives hits 47.
    val newHits = hits - (items.size - newList.size)

    return copy(items = newList, hits = newHits)
}

/**
 * Error results keep their error and also map any partial data, so null data stays null.
 */
fun <T, R> Result<PagingDtoWrapper<T>>.mapWrapped(typeMapper: (T) -> R): Result<PagingWrapper<R>> =
    when (this) {
        is Result.Success -> Result.Success(this.data.toDomain(typeMapper))
        is Result.Error -> Result.Error(this.error, data = this.data?.toDomain(typeMapper))
    }

fun <T> Result<PagingWrapper<T>>.mapToList(): Result<List<T>> =
    when (this) {
        is Result.Success -> Result.Success(this.data.list)
        is Result.Error -> Result.Error(this.error, data = this.data?.list)
    }
