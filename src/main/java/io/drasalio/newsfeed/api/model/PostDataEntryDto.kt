package io.drasalio.newsfeed.api.model

import io.drasalio.shared.common.data.model.TranslationsDto
import kotlinx.serialization.Serializable

/**
 *  Data Entry DTO object model, holding Post attributes
 *  wrapped in [TranslationsDto] for localization
 * */
@Serializable
data class PostDataEntryDto(
  val title: TranslationsDto,
  val description: TranslationsDto
)
