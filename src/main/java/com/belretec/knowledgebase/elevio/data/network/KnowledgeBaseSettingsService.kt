/*
 * Declares one suspend Retrofit GET for knowledge-base settings, filling companyId and the
 * languageId parameter into the {locale} path segment.
 */
package com.belretec.knowledgebase.elevio.data.network

import retrofit2.http.GET
import retrofit2.http.Path

interface KnowledgeBaseSettingsService {
    @GET("settings/{companyId}/{locale}")
    suspend fun getSettings(
        @Path("companyId") companyId: String,
        @Path("locale") languageId: String,
    ): KnowledgeBaseSettingsResponse
}
