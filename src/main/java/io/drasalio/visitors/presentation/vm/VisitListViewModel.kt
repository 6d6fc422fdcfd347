/*
 * Turns visit-list intents into new VisitListState copies. Appearing loads the paged visits,
 * inserts stage headers into them and reads three permission flags. Cancelling calls the cancel
 * use case and, on success, reloads through the same appear path. Each change assigns a fresh copy
 * to state.
 */
package io.drasalio.visitors.presentation.vm

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.insertSeparators

import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.shared.common.domain.useCase.DoesPermissionExistUseCase
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.visitors.domain.usecase.CancelVisitUseCase
import io.drasalio.visitors.domain.usecase.GetVisitsUseCase
import io.drasalio.visitors.presentation.model.VisitInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map

class VisitListViewModel(
    private val getVisits: GetVisitsUseCase,
    private val cancelVisit: CancelVisitUseCase,
    private val doesPermissionExist: DoesPermissionExistUseCase
) : BaseIntentViewModel<VisitListState, VisitListIntent>(
    VisitListState()
) {
    override suspend fun applyIntent(intent: VisitListIntent) {
        when (intent) {
            VisitListIntent.Appeared -> appeared()
            is VisitListIntent.CancelVisit -> cancel(intent.id)
            is VisitListIntent.ShowActionDialog -> state = state.copy(
                    dialogShowFor = intent.item
                )
            

            VisitListIntent.ClearError -> state = state.copy(error = null)
        }
    }

    private suspend fun appeared() {
        // If the use case yields no value, this returns without touching state, so the previous
        // list and flags stay.
        val data = getVisits().getOrNull()?.flow ?: return
        // cachedIn keeps the transformed pages in viewModelScope, so new collectors reuse loaded
        // pages instead of reloading.
        val pagedData =
            data.map { pagingData ->
                // insert a section header wherever the visit stage changes
                pagingData.insertSeparators { before, after ->
                    when {
                        // An empty list gets no header, and the first item always gets its own
                        // stage header. After that, a header appears only where stages differ; for
                        // example, stages 1,1,2 give H1,a,b,H2,c.
                        before == null && after == null -> null
                        before == null -> VisitInfo.Header(after!!.stage)
                        after == null || before.stage == after.stage -> null
                        else -> VisitInfo.Header(after.stage)
                    }
                }
            }.cachedIn(viewModelScope)
        // The permission checks run one after another, and each flag takes the result for its own
        // permission id.
        state = state.copy(
                data = pagedData,
                enableAdd = doesPermissionExist(
                    DoesPermissionExistUseCase.Params("f0447684-3673-4178-91f6-846c85642fc1"),
                ),
                enableCancel = doesPermissionExist(
                    DoesPermissionExistUseCase.Params("56803e52-8875-4e2a-81be-0feb66dc3813"),
                ),
                enableReschedule = doesPermissionExist(
                    DoesPermissionExistUseCase.Params("a77c8ad2-71c3-4803-ace2-4bcdd933960c"),
                )
            )
        
    }


    private suspend fun cancel(id: String) {
        when (val result = cancelVisit(id)) {
            is Result.Success -> {
                // After a successful cancel, this waits 750 ms before reloading, which builds a
                // new paged flow; a failure only stores the error.
                delay(750L)
                appeared()
            }

            is Result.Error -> state = state.copy(error = result.error)
        }
    }
}
