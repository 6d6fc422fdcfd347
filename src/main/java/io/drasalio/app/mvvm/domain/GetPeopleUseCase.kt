/*
 * Makes the use case callable like a function: invoking it passes the building id, search
 * criteria, count and page unchanged to getPeople and returns that call's ListingLiveData.
 */
package io.drasalio.app.mvvm.domain

import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.model.PeopleRepository
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result

//Obtains a list of people from PeopleRepository
class GetPeopleUseCase (private val peopleRepository: PeopleRepository) {
    operator fun invoke(buildingId: String, searchCriteria: String, count: Int, page: Int): ListingLiveData<Result<List<User>>> = peopleRepository.getPeople(buildingId, searchCriteria, count, page)
}
