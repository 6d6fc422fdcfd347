package io.drasalio.shared.common.infrastructure.model

import io.drasalio.shared.common.model.PagingWrapper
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
            items = items.map(typeMapper),
            hits = hits
        )
    }
}
