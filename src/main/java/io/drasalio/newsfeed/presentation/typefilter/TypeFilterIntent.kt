/*
 * Lists the actions the type filter screen sends to its view model, each handled in
 * TypeFilterViewModel.applyIntent.
 */
package io.drasalio.newsfeed.presentation.typefilter

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.newsfeed.domain.model.PostType

sealed interface TypeFilterIntent : VMIntent {

    data class Appeared(val type: PostType?) : TypeFilterIntent

    data class SelectType(val type: PostType?) : TypeFilterIntent

    data object DismissTypeSelected : TypeFilterIntent

    data object OnApply : TypeFilterIntent

}
