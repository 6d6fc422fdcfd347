/*
 * Drives a searchable, paged list of pick-up points from user intents. A new query is stored in
 * state at once, but the pager reloads only after 300 ms without another query. Invalidating the
 * pager makes it build a new paging source, and that source is created with whatever query the
 * state holds at that moment. Clear resets the state and reloads at once.
 */
package io.drasalio.mypup.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.presentation.paging.DefaultPager
import io.drasalio.mypup.domain.model.common.PickUpPoint
import io.drasalio.mypup.paging.PickUpPagingSource
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class PickUpPointViewModel(

) : BaseIntentViewModel<PickUpState, PickUpPointIntent>(
    initialState = PickUpState()
), KoinComponent {

    /**
     * Pending debounce job, kept so that a newer query can cancel it before it reloads.
     */
    private var updateJob: Job? = null

    private val pointPager = DefaultPager {
        // state.query is read each time a source is built, so a reload picks up the latest query.
        get<PickUpPagingSource> { parametersOf(state.query) }
    }

    override suspend fun applyIntent(intent: PickUpPointIntent) {
        when (intent) {
            PickUpPointIntent.Appeared -> Unit
            is PickUpPointIntent.OnNewQuery -> onNewQuery(intent.query)
            // Clear resets the query and invalidates the pager, so loaded points are dropped.
            PickUpPointIntent.Clear -> {
                state = PickUpState()
                pointPager.invalidate()
            }
        }
    }

    private suspend fun onNewQuery(query: String) {
        state = state.copy(query = query)
        // Typing "a" then "ab" within 300 ms cancels the first job, so only one reload happens,
        // for "ab".
        updateJob?.cancel()
        // Debounce: reload the points only after the query has settled
        updateJob = viewModelScope.launch {
            delay(WAIT_TIME)
            pointPager.invalidate()
        }
    }

    val points: Flow<PagingData<PickUpPoint>> get() = pointPager.flow.cachedIn(viewModelScope)

    companion object {
        private val WAIT_TIME = 300.toDuration(DurationUnit.MILLISECONDS)
    }
}
