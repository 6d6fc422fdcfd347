package io.drasalio.documents.data

import io.drasalio.documents.data.model.DocCategoryDto
import io.drasalio.documents.data.model.DocumentDto
import io.drasalio.documents.data.model.DocumentUrlDto
import io.drasalio.shared.common.infrastructure.model.PagingDtoWrapper
import io.drasalio.shared.common.model.Result

/**
 * [DocumentsRepository] - репозиторий работы с документами
 */
interface DocumentsRepository {

    /** получение информации о документе по его Id */
    suspend fun getDocument(id: String): Result<DocumentDto>

    /** получение списка всех документов в рамках пространства с пагинацией */
    suspend fun getDocumentsList(
        category: String?,
        spaceId: String,
        offset: Int,
        count: Int,
    ): Result<PagingDtoWrapper<DocumentDto>>

    /** получение списка категорий всех документов в рамках пространства */
    suspend fun getCategoriesList(spaceId: String): Result<PagingDtoWrapper<DocCategoryDto>>

    /** получение url для скачивания документа */
    suspend fun getDocumentUrl(id: String): Result<DocumentUrlDto>
}
