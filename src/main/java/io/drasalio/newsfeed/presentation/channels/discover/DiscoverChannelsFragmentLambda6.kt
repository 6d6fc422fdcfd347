/*
 * Holds every argument of one DiscoverChannelsScreen call, together with its changed and default
 * flags. When invoked with a composer, it repeats that call with the same inputs. The force
 * argument of invoke is ignored.
 */
package io.drasalio.newsfeed.presentation.channels.discover

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.newsfeed.data.model.Channel
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

class DiscoverChannelsFragmentLambda6(
    private val enabled: Boolean,
    private val items: LazyPagingItems<Channel>,
    private val mode: ChannelFollowingMode,
    private val onModeChange: (ChannelFollowingMode) -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val query: String,
    private val onChannelClick: (String) -> Unit,
    private val onFilterClick: () -> Unit,
    private val onBack: () -> Unit,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer?, Int, Unit> {
  // Restarts DiscoverChannelsScreen with the captured arguments on recomposition
  override fun invoke(composer: Composer?, force: Int) {
    // `changed or 1` sets bit 0, which the skip checks in this package treat as "must run", so the
    // repeated call executes its body. The default mask is passed through unchanged.
    DiscoverChannelsScreen(enabled, items, mode, onModeChange, onQueryChange, query, onChannelClick,
        onFilterClick, onBack, modifier, composer, changed or 1, default)
  }
}
