/*
 * Holds the type filter state: the offered types, the pending choice typeSelected, and clickedType
 * with applied, which record a committed choice.
 */
package io.drasalio.newsfeed.presentation.typefilter

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.newsfeed.domain.model.PostType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class TypeFilterState(
    val states: ImmutableList<PostType> = persistentListOf(PostType.POST, PostType.ANNOUNCEMENT, PostType.EVENT, PostType.POLL),
    val typeSelected: PostType? = null,
    val clickedType: PostType? = null,
    val applied: Boolean = false
): VMState
