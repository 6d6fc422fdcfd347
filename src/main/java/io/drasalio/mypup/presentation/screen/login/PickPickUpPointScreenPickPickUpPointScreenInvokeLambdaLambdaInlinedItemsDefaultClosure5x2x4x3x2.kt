/*
 * Renders one row of a paged list of pick-up points. It looks up the item at the given index and,
 * once that item is loaded, draws it full width with a divider under it. Clicking the row passes
 * that point to the selection callback.
 */
package io.drasalio.mypup.presentation.screen.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems

import io.drasalio.mypup.domain.model.common.PickUpPoint

class PickPickUpPointScreenPickPickUpPointScreenInvokeLambdaLambdaInlinedItemsDefaultClosure5x2x4x3x2(
    private val items: LazyPagingItems<PickUpPoint>,
    private val onPointSelected: (PickUpPoint) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // Paged entries are null while their page is not loaded yet, and such indexes render nothing.
    // Reading by index also tells Paging which items are being accessed, so it can load more.
    items[index]?.let { pickUpPoint ->
      val onClick = remember(onPointSelected, pickUpPoint) { { onPointSelected(pickUpPoint) } }

      Item(point = pickUpPoint, onClick = onClick, modifier = Modifier.fillMaxWidth())
      Divider(
          modifier = Modifier.fillMaxWidth(),
          color = MaterialTheme.colorScheme.surface)
    }
  }
}
