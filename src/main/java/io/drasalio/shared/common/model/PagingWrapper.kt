/*
 * Serializable page of items together with a separate hits count.
 */
package io.drasalio.shared.common.model

import kotlinx.serialization.Serializable

@Serializable
class PagingWrapper<T>(
    val list: List<T>,
    val hits: Int
)
