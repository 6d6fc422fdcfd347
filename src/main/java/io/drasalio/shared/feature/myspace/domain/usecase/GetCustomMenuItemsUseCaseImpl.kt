/*
 * Loads the current space's custom menu items from CustomMenuItemsRepository and maps them to view
 * items, filling tenant address placeholders in their URLs. The space ID and the address both come
 * from SettingsRepository, and formatUrl is handed to toUIModel for each item.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.toUIModel
import io.drasalio.shared.feature.myspace.domain.repository.CustomMenuItemsRepository
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetCustomMenuItemsUseCaseImpl(
  private val customMenuItemsRepository: CustomMenuItemsRepository,
  private val settingsRepository: SettingsRepository,
) : GetCustomMenuItemsUseCase {
  @Suppress("ReturnCount")
  override suspend operator fun invoke(): Result<List<CustomMenuViewItem>> {
    // Without a current space, no request is made and the call fails with SpaceIdNotFound.
    val spaceId =
      settingsRepository.currentSpaceId
        ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)
    // Items for which toUIModel returns null are dropped; on error, any partial data the
    // repository attached is mapped the same way and kept beside the error.
    return when (val result = customMenuItemsRepository.getMenuItems(spaceId)) {
      is Result.Success -> Result.Success(result.data.list.mapNotNull { it.toUIModel(::formatUrl) })
      is Result.Error -> Result.Error(result.error, result.data?.list?.mapNotNull { it.toUIModel(::formatUrl) })
    }
  }

  private fun formatUrl(url: String): String {
    var result = url
    val tenantAddress = settingsRepository.tenantAddress
    // Each token ends in a brace, so the house number token never matches inside the extension
    // token and the order does not matter; with no stored address, a URL ending in
    // {TENANT_ADDRESS_ZIP_CODE} ends in 0.
    UrlParameters.entries.forEach {
      val value =
        when (it) {
          UrlParameters.ZIP_CODE -> tenantAddress?.zip ?: 0
          UrlParameters.HOUSE_NUMBER -> tenantAddress?.houseNumber ?: 0
          UrlParameters.HOUSE_NUMBER_EXTENSION -> tenantAddress?.houseNumberExtension.orEmpty()
        }
      result = result.replace(it.parameter, value.toString())
    }
    return result
  }

  enum class UrlParameters(
    val parameter: String,
  ) {
    ZIP_CODE("{TENANT_ADDRESS_ZIP_CODE}"),
    HOUSE_NUMBER("{TENANT_ADDRESS_HOUSE_NUMBER}"),
    HOUSE_NUMBER_EXTENSION("{TENANT_ADDRESS_HOUSE_NUMBER_EXTENSION}"),
  }
}
