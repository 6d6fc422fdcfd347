/*
 * Maps document and category DTOs into view items for the UI. Titles and descriptions pick a
 * translation through the shared private language lookup, and the list item's type comes from the
 * file extension's MIME family.
 */
package io.drasalio.documents.data.model

import android.webkit.MimeTypeMap
import io.drasalio.core.extensions.toFormattedShortDate
import io.drasalio.documents.domain.model.DocCategoryViewItem
import io.drasalio.documents.domain.model.DocumentDetailViewItem
import io.drasalio.documents.domain.model.DocumentViewItem
import java.util.Locale

internal fun DocumentDto.toUIModel(): DocumentViewItem {
    val description = getLocalizationByCurrentLang(title.translations)

    // For example, "png" maps to "image/png", whose part before the slash selects Image; an
    // unknown extension gives null and falls to Text.
    val type = when (MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)?.split("/")?.get(0)) {
        "image" -> DocumentViewItem.DocumentType.Image
        "video" -> DocumentViewItem.DocumentType.Video
        else -> DocumentViewItem.DocumentType.Text
    }
    return DocumentViewItem(
        id = id,
        category = category?.name ?: "",
        type = type,
        title = description,
        fileName = file.name,
    )
}

internal fun DocumentDto.toDetailModel(): DocumentDetailViewItem {
    return DocumentDetailViewItem(
        id = file.id,
        category = this.category?.name ?: "",
        title = getLocalizationByCurrentLang(title.translations),
        filename = file.name + "." + file.extension,
        authorId = author.id,
        authorAvatarUri = author.avatarUrl,
        authorName = author.firstName + " " + author.lastName,
        tenant = tenants.firstOrNull()?.name,
        datePublished = dateCreated.toFormattedShortDate(),
        description = description?.translations?.let { getLocalizationByCurrentLang(it) } ?: ""
    )
}

internal fun DocCategoryDto.toUIModel(): DocCategoryViewItem {
    return DocCategoryViewItem(id = id, name = name)
}

/**
 * Picks the device-language match first, then an exact "en" entry, then the first entry, so any
 * non-empty list yields text.
 */
private fun getLocalizationByCurrentLang(localizations: List<TranslationDto>): String {
    if (localizations.isEmpty())
        return ""

    // Comparing the parsed Locale's language on both sides means only the language part of each tag is
    // matched.
    localizations.firstOrNull { Locale.forLanguageTag(it.language).language == Locale.getDefault().language }
        ?.let {
            return it.text
        }
    localizations.firstOrNull { it.language == "en" }
        ?.let {
            return it.text
        }
    return localizations[0].text

}
