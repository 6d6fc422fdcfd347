/*
 * Represents one attached file in a list, showing the part of its URL after the last underscore.
 */
package io.drasalio.core.presentation.comments

import io.drasalio.android.core.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel

class FileDisplayItemViewModel(
    fileServerUrl: String
) : BaseItemViewModel() {
    private val itemId: Int = fileServerUrl.hashCode()
    /**
     * For example, "files/123_report.pdf" gives "report.pdf"; a URL without an underscore is shown
     * whole.
     */
    val fileName: String = fileServerUrl.split("_").last()

    override val layout: Int get() = R.layout.item_ticket_file_display

    override val id: Int
        get() = itemId
}
