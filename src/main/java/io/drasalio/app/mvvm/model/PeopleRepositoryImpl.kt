/*
 * Fetches users from the remote source and posts them into one LiveData that every getPeople call
 * shares. Each call wraps that LiveData in a new ListingLiveData whose refresh lambda fetches with
 * that call's arguments. A first load is launched on the IO scope only while the wrapped LiveData
 * has no value.
 */
package io.drasalio.app.mvvm.model

import androidx.lifecycle.MutableLiveData

import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.model.remote.PeopleRemoteDataSource
import io.drasalio.app.mvvm.model.utils.ListingLiveData
import io.drasalio.app.mvvm.model.utils.Result

import kotlinx.coroutines.launch

class PeopleRepositoryImpl(
    private val remoteDataSource: PeopleRemoteDataSource
) : PeopleRepository {
    /**
     * Created once per repository, so every call and observer sees the same list.
     */
    private val people = MutableLiveData<Result<MutableList<User>>>()

    override fun getPeople(
        buildingId: String,
        searchCriteria: String,
        count: Int,
        page: Int
    ): ListingLiveData<Result<MutableList<User>>> {
        val data = ListingLiveData(people) {
            // postValue is used because this lambda runs on an IO thread when started by launch.
            people.postValue(
                remoteDataSource.getListUsers(
                    buildingId,
                    searchCriteria,
                    count,
                    page
                )
            )
        }
        // Load only when nothing has been fetched yet
        if(data.liveData.value == null)
            launch {
                data.refresh()
            }
        return data
    }
}
