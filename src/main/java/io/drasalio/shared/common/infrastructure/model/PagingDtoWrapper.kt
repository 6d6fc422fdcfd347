package io.drasalio.shared.common.infrastructure.model

import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class PagingDtoWrapper<Type>(
    val items: List<Type>,
    @JsonNames("totalPages")
    val hits: Int
) {
    fun <DomainType> toDomain(
        typeMapper: (Type) -> DomainType
    ): PagingWrapper<DomainType> {
        return PagingWrapper(
            list = items.map(typeMapper),
            hits = hits
        )
    }
}

/**
 * Filters the items in this [PagingDtoWrapper] that match the given [predicate],
 * then returns a copy of the wrapper with the filtered `items`
 * and adjusted `hits`.
 *
 * The `hits` value is reduced by the number of items removed from the list.
 *
 * @param predicate The filtering condition.
 */
fun <T> PagingDtoWrapper<T>.filter(
    predicate: (T) -> Boolean
): PagingDtoWrapper<T> {
    // Matching items keep their original order; an empty list yields an empty page.
    val filtered = items.filter(predicate)
    // Only removals on this page are subtracted, e.g. hits 50 with 10 items of which 7 pass gives
    // 47.
    val newHits = hits - (items.size - filtered.size)
    // Fields other than items and hits are kept from the original wrapper.
    return copy(items = filtered, hits = newHits)
}

/**
 * Maps a [Result] containing a [PagingDtoWrapper] of one type
 * into a [Result] containing a [PagingWrapper] of another type,
 * using the provided [typeMapper].
 *
 * Wraps mapped data in a [PagingWrapper] and pairs it with the original error, if any.
 *
 * @return A [Result] with mapped data or error.
 */
fun <T, R> Result<PagingDtoWrapper<T>>.mapWrapped(
    typeMapper: (T) -> R
): Result<PagingWrapper<R>> {
    return when(this) {
        is Result.Error -> {
            // The error keeps whatever partial data it carried, mapped the same way, so callers
            // can still show stale pages alongside the error.
            Result.Error(
                error = error, // pass along the same error
                data = data?.toDomain(typeMapper)
            )
        }
        is Result.Success -> {
            // Success data is never null here, so it is mapped without a null check.
            Result.Success(
                data = data.toDomain { item ->
                    typeMapper(item)
                }
            )
        }
    }
}

/**
 * Converts a [Result] containing a [PagingWrapper] into a [Result]
 * that holds only the inner item list — dropping wrapper metadata.
 *
 * Useful when the full paging structure isn't needed and only raw items are required.
 *
 * @return A [Result] with either [List] of items or error.
 */
fun <T> Result<PagingWrapper<T>>.mapToList(): Result<List<T>> {
    // Only the item list survives; any paging metadata is lost in both branches.
    return when(this) {
        is Result.Success -> {
            Result.Success(data.list)
        }
        is Result.Error -> {
            Result.Error(
                error = error,
                data = data?.list
            )
        }
    }
}
