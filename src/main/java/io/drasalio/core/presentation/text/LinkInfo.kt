/*
 * Pairs a URL with start and end positions; visible only within this file.
 */
package io.drasalio.core.presentation.text

private data class LinkInfo(
    val url: String,
    val start: Int,
    val end: Int
)
