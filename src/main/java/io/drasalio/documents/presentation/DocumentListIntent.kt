/*
 * Intents for the document list view model: signals are singleton objects, while selections are
 * plain classes carrying the chosen item, so two selections of one item are never equal.
 */
package io.drasalio.documents.presentation

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.documents.domain.model.DocumentViewItem

sealed interface DocumentListIntent : VMIntent {
    object Appeared : DocumentListIntent
    object EndOfListReached : DocumentListIntent
    class CategorySelected(val item: DocCategoryViewItem) : DocumentListIntent
    class DocumentSelected(val item: DocumentViewItem) : DocumentListIntent
    object DismissError : DocumentListIntent
}
