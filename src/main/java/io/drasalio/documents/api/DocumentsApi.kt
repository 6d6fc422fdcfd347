/*
 * Declares the Retrofit endpoints for reading a space's documents, their categories and file
 * download links. Each call is a suspend function that sends the session token as the
 * Authorization header and returns the deserialized DTO. The two list calls return a
 * PagingDtoWrapper.
 */
package io.drasalio.documents.api

import io.drasalio.documents.data.model.DocCategoryDto
import io.drasalio.documents.data.model.DocumentDto
import io.drasalio.documents.data.model.DocumentUrlDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * [DocumentsApi] - retrofit интерфейс для запросов документов
 */
interface DocumentsApi {

    /**
     * The value passed as spaceId fills the {id} path segment; DocumentsRepositoryImpl passes its
     * document id here.
     */
    @GET("v1/documents/documents/by-id/{id}")
    suspend fun getDocumentById(
        @Header("Authorization") sessionToken: String,
        @Path("id") spaceId: String
    ): DocumentDto

    /**
     * Filters go out as bracketed query keys. When categoryId is null, Retrofit leaves that query
     * parameter out, so the page covers every category in the space.
     */
    @GET("v1/documents/documents/list/all")
    suspend fun getDocumentsList(
        @Header("Authorization") sessionToken: String,
        @Query("filters[space_id][equal]") spaceId: String,
        @Query("offset") offset: Int,
        @Query("count") count: Int,
        @Query("filters[category_id][equal]") categoryId: String? = null,
    ): PagingDtoWrapper<DocumentDto>

    /**
     * There is no offset or count here, so only the space filter is sent.
     */
    @GET("v1/documents/categories/list/all")
    suspend fun getCategoriesList(
        @Header("Authorization") sessionToken: String,
        @Query("filters[space_id][equal]") spaceId: String,
    ): PagingDtoWrapper<DocCategoryDto>

    /**
     * [getDocumentUrl] - получение url на скачивание загруженного файла
     */
    @GET("v1/documents/file-uploads/by-id/{id}/download-url")
    suspend fun getDocumentUrl(
        @Header("Authorization") sessionToken: String,
        @Path("id") fileId: String
    ): DocumentUrlDto
}
