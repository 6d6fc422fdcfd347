/*
 * Fetches one page of a building's users. It turns a non-2xx answer or a thrown exception into
 * Result.Error, so callers never handle an exception from this call.
 */
package io.drasalio.app.mvvm.model.remote

import io.drasalio.app.model.api.DrasalioApiService
import io.drasalio.app.model.model.user.User
import io.drasalio.app.mvvm.model.utils.Result

/** Reads the people of a building from the API. */
class PeopleRemoteDataSource(private val service: DrasalioApiService) {

	suspend fun getListUsers(buildingId: String, searchCriteria: String, count: Int, page: Int): Result<MutableList<User>> =
		try {
			val response = service.getListUsers(buildingId, searchCriteria, count, page).await()
			// A successful answer with no body gives an empty list, not null.
			if (response.isSuccessful) Result.Success(response.body().orEmpty().toMutableList())
			else Result.Error(Exception("HTTP ${response.code()}"))
		} catch (exception: Exception) {
			Result.Error(exception)
		}
}
