/*
 * Describes one document parsed from JSON by Gson: a translated title, an optional description and
 * category, and a nested author, file and tenants. toUIModel and toDetailModel turn it into view
 * items.
 */
package io.drasalio.documents.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DocumentDto(
    @SerializedName("id")
    val id: String,

    @SerializedName("space_id")
    val spaceId: String,

    @SerializedName("created_at")
    val dateCreated: Date,

    @SerializedName("title")
    val title: TranslationsDto,

    @SerializedName("description")
    val description: TranslationsDto?,

    @SerializedName("author")
    val author: AuthorDto,

    @SerializedName("tenants")
    val tenants: List<TenantDto>,

    @SerializedName("file")
    val file: FileDocDto,

    @SerializedName("category")
    val category: DocCategoryDto?,
)
