/*
 * Binds one DocumentViewItem to the item_document layout and forwards clicks, together with that
 * item, to onClick.
 */
package io.drasalio.documents.presentation

import io.drasalio.android.documents.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.documents.domain.model.DocumentViewItem

class DocumentListItemViewModel(
    val item: DocumentViewItem,
    private val onClick: (item: DocumentViewItem) -> Unit
) : BaseItemViewModel() {

    val clickListener: () -> Unit = { onClick.invoke(item) }

    override val layout = R.layout.item_document

    /**
     * This is derived from item.id.hashCode(), so equal ids always give equal values.
     */
    override val id: Int
        get() = item.id.hashCode()
}
