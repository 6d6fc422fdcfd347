/*
 * Binds BasePagingSourceOffset to newsfeed post view items, with NewsfeedPagingProvider fetching
 * each page for it.
 */
package io.drasalio.newsfeed.domain.paging

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.newsfeed.presentation.model.NewsfeedPostViewItem

class NewsfeedPagingSource(newsfeedPagingProvider: NewsfeedPagingProvider): BasePagingSourceOffset<NewsfeedPostViewItem>(newsfeedPagingProvider)
