/*
 * Holds one document's display fields: title, file, category, author, optional tenant, publish
 * date and description.
 */
package io.drasalio.documents.domain.model

data class DocumentDetailViewItem(
    val id: String,
    val category: String,
    val title: String,
    val filename: String,
    val authorId: String,
    val authorAvatarUri: String?,
    val authorName: String,
    val tenant: String?,
    val datePublished: String,
    val description: String
)
