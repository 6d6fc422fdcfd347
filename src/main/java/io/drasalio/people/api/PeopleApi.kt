/*
 * Retrofit calls for people data. One call lists the public people under a hierarchy subject, and
 * the other lists a space's important contacts. Each call takes the session token as the
 * Authorization header and returns a paging wrapper.
 */
package io.drasalio.people.api

import io.drasalio.core.data.profile.model.PersonResponse
import io.drasalio.core.domain.model.ImportantItem
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PeopleApi {
    /**
     * isPublic defaults to true. Passing null makes Retrofit omit the filter query entirely.
     */
    @GET("v1/people/person/list/all/by-hierarchy-subject-id/{hierarchySubjectId}")
    suspend fun getPeopleByHierarchySubject(
        @Path("hierarchySubjectId") subjectId: String,
        @Header("Authorization") sessionToken: String,
        @Query("filters[is_public_profile][equal]") isPublic: Boolean? = true,
    ): PagingDtoWrapper<PersonResponse>

    /**
     * The space id is sent twice, as the path segment and as the filter query, so callers must
     * pass both.
     */
    @GET("v1/spaces/spaces/{spaceIdPath}/important-contacts")
    suspend fun getImportantContacts(
        @Path("spaceIdPath") spaceIdPath: String,
        @Header("Authorization") sessionToken: String,
        @Query("filters[space_id][equal]") spaceId: String,
    ): PagingDtoWrapper<ImportantItem>
}
