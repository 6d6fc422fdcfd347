package io.drasalio.documents.domain.model

/**
 * A category chip of the documents list; the leading "all documents" entry has an empty id.
 */
data class DocCategoryViewItem(
    val id: String,
    val name: String,
)
