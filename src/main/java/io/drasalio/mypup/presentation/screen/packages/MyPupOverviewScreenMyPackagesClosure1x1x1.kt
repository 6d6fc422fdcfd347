/*
 * Renders the shipment list for the overview screen as a LazyColumn with one row per paged
 * shipment, followed by any extra content the paging wrapper provides. The closure holds the paged
 * items and a non-null click callback, and its caller invokes it with the wrapper's padding and
 * content builder.
 */
package io.drasalio.mypup.presentation.screen.packages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import io.drasalio.mypup.domain.model.common.ShipmentOverview
import io.drasalio.shared.common.presentation.style.SpacePadding

internal class MyPupOverviewScreenMyPackagesClosure1x1x1(
  private val paging: LazyPagingItems<ShipmentOverview>,
  private val onShipmentClick: (ShipmentOverview) -> Unit
) : @Composable (PaddingValues, LazyListScope.() -> Unit) -> Unit {

  @Composable
  override fun invoke(padding: PaddingValues, addContent: LazyListScope.() -> Unit) {
    LazyColumn(
      modifier = Modifier
        .padding(padding)
        .fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(SpacePadding.medium),
    ) {
      // The item count comes from the currently loaded paging snapshot. contentType returns null
      // for every item, so all rows share one content type for composition reuse.
      items(
        count = paging.itemCount,
        key = paging.itemKey(),
        contentType = paging.itemContentType { null }
      ) { index ->
        paging[index]?.let {
          // Each shipment keeps one click lambda until the callback or the shipment changes.
          val onClick = remember(onShipmentClick, it) { { onShipmentClick(it) } }

          ShipmentDetail(
            shipment = it,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
          )
          Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceVariant
          )
        }
      }

      // Added after the items, so any extra entries from the wrapper appear below the last
      // shipment.
      addContent()
    }
  }
}
