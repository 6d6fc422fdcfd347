package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName

import io.drasalio.shared.common.model.PagingWrapper

/**
 * items is the current page only, while hits is the server's total match count.
 */
data class PagingDtoWrapper<Type>(
    @SerializedName("items")
    val items: List<Type>,
    @SerializedName("hits")
    val hits: Int
) {
    /**
     * Maps each item and keeps hits unchanged.
     */
    fun <DomainType> toDomain(typeMapper: (Type) -> DomainType): PagingWrapper<DomainType> {
        return PagingWrapper(
            items.map(typeMapper),
            hits
        )
    }
}
