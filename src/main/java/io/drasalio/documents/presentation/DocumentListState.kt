/*
 * Immutable document list state in which only selectedCategory must be supplied; it starts not
 * loading, with no error and empty persistent lists, and as a data class it is changed through
 * copy.
 */
package io.drasalio.documents.presentation

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.documents.domain.model.DocumentViewItem

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class DocumentListState(
    val selectedCategory: String,
    val isLoading: Boolean = false,
    val error: String? = null,
    val documents: PersistentList<DocumentViewItem> = persistentListOf(),
    val categories: ImmutableList<DocCategoryViewItem> = persistentListOf(),
) : VMState
