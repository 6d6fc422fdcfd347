/*
 * Lightweight document entry carrying its id, category, title, file name and media type.
 */
package io.drasalio.documents.domain.model

data class DocumentViewItem(
    val id: String,
    val category: String,
    val title: String,
    val fileName: String,
    val type: DocumentType
) {
    enum class DocumentType {
        Text, Video, Image
    }
}
