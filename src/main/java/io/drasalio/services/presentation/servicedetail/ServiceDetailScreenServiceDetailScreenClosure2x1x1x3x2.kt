/*
 * Fills the action button with its label, looked up as a string resource and upper-cased. When
 * actionButton is null or getLabel returns null, the button gets no text.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasalio.services.data.model.getLabel
import io.drasalio.services.presentation.uiModel.ServiceViewItem

internal class ServiceDetailScreenServiceDetailScreenClosure2x1x1x3x2(private val service: ServiceViewItem) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(buttonScope: RowScope) {
        val actionButtonText = service.actionButton?.getLabel()
        if (actionButtonText != null) Text(stringResource(actionButtonText).uppercase())
    }
}
