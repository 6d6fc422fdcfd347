/*
 * Declares the data contract for loading people under a hierarchy subject and a space's important
 * contacts, each returned as a paged Result.
 */
package io.drasalio.people.data

import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.domain.model.ImportantItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

interface PeopleRepository {
    suspend fun getPeople(subjectId: String): Result<PagingDtoWrapper<PersonResponse>>
    suspend fun getImportantContacts(spaceId: String): Result<PagingDtoWrapper<ImportantItem>>
}
