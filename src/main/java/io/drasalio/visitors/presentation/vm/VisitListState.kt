/*
 * Immutable screen state for the visit list: a lazily paged visit stream, the item whose action
 * dialog is open, a pending error, and three action flags that start disabled.
 */
package io.drasalio.visitors.presentation.vm

import androidx.paging.PagingData

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.visitors.presentation.model.VisitInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class VisitListState(
    val data: Flow<PagingData<VisitInfo>> = emptyFlow(),
    val dialogShowFor: VisitInfo.Item? = null,
    val error: ErrorResult? = null,
    val enableAdd: Boolean = false,
    val enableReschedule: Boolean = false,
    val enableCancel: Boolean = false
) : VMState
