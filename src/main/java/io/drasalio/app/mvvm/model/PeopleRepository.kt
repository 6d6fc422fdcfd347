/*
 * Declares a paged, searchable lookup of a building's people that returns a refreshable LiveData
 * of a result holding users.
 */
package io.drasalio.app.mvvm.model

import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result

interface PeopleRepository : BaseRepository {
    fun getPeople(
        buildingId: String,
        searchCriteria: String,
        count: Int,
        page: Int
    ): ListingLiveData<Result<MutableList<User>>>
}
