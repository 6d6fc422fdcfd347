/*
 * Shows the service's cover image across the card's full width, cropped to a 16:9 frame. A
 * placeholder in a small rounded shape is drawn over it while state.isLoading is true.
 */
package io.drasalio.services.presentation.servicedetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import io.drasalio.services.presentation.uiModel.ServiceViewItem
import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class ServiceDetailScreenServiceDetailScreenClosure2x1x1x2(private val service: ServiceViewItem, private val state: ServiceDetailState) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        val coverUrl = service.coverUrl
        // A null contentDescription leaves the image without an accessibility description.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f/9f)
                .spacePlaceholder(
                    visible = state.isLoading,
                    shape = RoundedCornerShape(SpacePadding.small),
                ),
            model = coverUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
    }
}
