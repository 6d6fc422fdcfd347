/*
 * Sends a provisioned invitation through SpaceRepository and fills in the target and fixed options
 * itself, so callers supply only the person's details.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class CreateProvisionedInvitationUseCaseImpl(
  private val spaceRepository: SpaceRepository,
  private val settingsRepository: SettingsRepository,
) : CreateProvisionedInvitationUseCase {
  /**
   * The first stored tenant ID becomes the permission target, or an empty string when there is
   * none; the template and emailing are fixed.
   */
  override suspend fun invoke(params: CreateProvisionedInvitationUseCase.Params): Result<Unit> =
    spaceRepository.createProvisionedInvitation(
      permissionTargetId = settingsRepository.tenantsIds.firstOrNull().orEmpty(),
      userTemplate = "end_user",
      email = params.email,
      firstName = params.firstName,
      lastName = params.lastName,
      language = params.language,
      sendEmail = true,
    )
}
