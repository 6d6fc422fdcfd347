/*
 * Implements DocumentsRepository by forwarding each request to DocumentsApi with the session token
 * from TokenProvider. Each method runs its call inside runCatchingNetwork and wraps the returned
 * DTO with toSuccess. Apart from the two injected collaborators, no state is kept between calls.
 */
package io.drasalio.documents.data

import io.drasalio.documents.api.DocumentsApi
import io.drasalio.shared.common.extension.toSuccess
import io.drasalio.shared.common.infrastructure.remote.TokenProvider
import io.drasalio.shared.common.infrastructure.remote.runCatchingNetwork

/**
 * [DocumentsRepositoryImpl] - репозиторий документов
 */
class DocumentsRepositoryImpl(
    private val api: DocumentsApi,
    private val provider: TokenProvider,
) : DocumentsRepository {

    override suspend fun getDocument(id: String) = runCatchingNetwork {
        // The token is read on every call rather than stored, so the provider's current value is
        // the one sent.
        val sessionToken = provider.sessionToken
        val result = api.getDocumentById(sessionToken, id)
        result.toSuccess()
    }

    override suspend fun getDocumentsList(
        category: String?, spaceId: String, offset: Int, count: Int
    ) = runCatchingNetwork {
        val sessionToken = provider.sessionToken
        // A null or blank category becomes null, which drops the category filter. For example, ""
        // or "  " lists all documents in the space, while "7" sends filters[category_id][equal]=7.
        val result = api.getDocumentsList(
            sessionToken, spaceId, offset, count, category?.takeIf { it.isNotBlank() })
        result.toSuccess()
    }

    override suspend fun getCategoriesList(spaceId: String) = runCatchingNetwork {
        val sessionToken = provider.sessionToken
        val result = api.getCategoriesList(sessionToken, spaceId)
        result.toSuccess()
    }

    override suspend fun getDocumentUrl(id: String) = runCatchingNetwork {
        val sessionToken = provider.sessionToken
        val result = api.getDocumentUrl(sessionToken, id)
        result.toSuccess()
    }
}
