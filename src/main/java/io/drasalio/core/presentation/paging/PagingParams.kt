/*
 * Holds an offset and count pair that describes one page request.
 */
package io.drasalio.core.presentation.paging

data class PagingParams(
    val offset: Int,
    val count: Int,
)
