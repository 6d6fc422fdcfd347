/*
 * Exposes a building's people to the UI as LiveData, from a listing fetched once at construction
 * with an empty query and the arguments 1000 and 1. refreshPeople reloads that same listing on the
 * IO dispatcher, and onCleared cancels any coroutine still running.
 */
package io.drasalio.app.mvvm.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.domain.GetPeopleUseCase
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The peoples view model
 */
class PeopleViewModel(
    getPeopleUseCase: GetPeopleUseCase,
    val buildingId: String
) : ViewModel(), CoroutineScope {

    /**
     * The getter reads job only when it is called, after construction has set it.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /**
     * A failing child coroutine does not cancel its siblings.
     */
    private val job = SupervisorJob()

    private val searchQuery = MutableLiveData<String>()

    init {
        // Listing that follows the search query; it is built but not kept
        ListingLiveData(searchQuery.switchMap {
            getPeopleUseCase.invoke(buildingId, it, 1000, 1).liveData
        }) {}
    }

    private val peopleListing: ListingLiveData<Result<List<User>>> = getPeopleUseCase.invoke(buildingId, "", 1000, 1)

    /**
     * Returns the same LiveData on every call, so all observers share one listing.
     */
    fun getPeople(): LiveData<Result<List<User>>> = peopleListing.liveData

    fun refreshPeople() {
        launch {
            // The refresh runs off the main thread, while the outer launch stays under job so that
            // clearing cancels it.
            withContext(Dispatchers.IO) {
                peopleListing.refresh()
            }
        }
    }

    fun search(query: String) {
    }

    override fun onCleared() {
        super.onCleared()

        // Clear the coroutine context
        job.cancel()
    }
}
