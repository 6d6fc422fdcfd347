package io.drasalio.intercom.domain.usecase

import io.drasalio.core.data.profile.ProfileRepository
import io.drasalio.core.domain.useCase.messenger.intercom.UpdateIntercomUserInfoUseCase
import io.drasalio.core.domain.useCase.space.GetSpaceUnitByIdUseCase
import io.drasalio.core.domain.useCase.tenants.GetAllTenantsUseCase
import io.drasalio.intercom.domain.controller.IntercomController
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Use case implementation responsible for updating Intercom user information.
 *
 * This use case always fetches fresh user data from the profile repository rather than
 * caching it in settings.
 *
 * Flow:
 * 1. Validates Intercom is available
 * 2. Gets current space ID from settings
 * 3. Fetches all tenants
 * 4. Finds the tenant whose space IDs contain the current space ID
 * 5. Gets the first space unit ID from the matched tenant
 * 6. Fetches the space unit details by ID
 * 7. Gets full user information from ProfileRepository
 * 8. Extracts user attributes:
 *    - name: user.firstName + " " + user.lastName
 *    - phoneNumber: user.phoneNumber (empty if not available)
 *    - email: user.email (empty if not available)
 *    - spaceName: settings.getCurrentSpaceName()
 *    - address: settings.getTenantAddress()?.toString() (null if not available)
 *    - utilityNumber: space unit.description (null if not available)
 *    - language: language of the default locale
 * 9. Updates the Intercom user with these attributes
 *
 * Any exception other than cancellation is returned as a [SpaceErrorResult.General] error.
 *
 * @property intercomController Native controller for Intercom operations
 * @property settingsRepository Application settings for space and tenant information
 * @property profileRepository Repository for fetching full user information
 * @property isIntercomAvailable Use case for checking if Intercom is configured
 * @property getTenants Use case for fetching tenants
 * @property getSpaceUnitById Use case for fetching space unit details by ID
 */
internal class UpdateIntercomUserInfoUseCaseImpl(
    private val intercomController: IntercomController,
    private val settingsRepository: SettingsRepository,
    private val profileRepository: ProfileRepository,
    private val isIntercomAvailable: IsIntercomAvailableUseCase,
    private val getTenants: GetAllTenantsUseCase,
    private val getSpaceUnitById: GetSpaceUnitByIdUseCase
) : UpdateIntercomUserInfoUseCase {

    /**
     * The whole body sits in try so that any exception from the repositories or controller, other
     * than cancellation, comes back as General rather than escaping to callers such as
     * ShowIntercomUseCaseImpl.
     */
    override suspend operator fun invoke(): Result<Unit> {
        return try {
            // The early returns inside try still go straight out of invoke; only thrown exceptions
            // reach the catch.
            if (isIntercomAvailable().getOrNull() != true) {
                // Intercom not configured, nothing to do
                return Result.Success(Unit)
            }

            // Get current space ID from settings
            val currentSpaceId = settingsRepository.currentSpaceId
                ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

            // Get all tenants and find the matching one
            val tenant = getTenants().getOrNull()?.items?.firstOrNull {
                // Only the first tenant whose spaceIds include the current space is used; a failed
                // tenant fetch or no match leaves tenant null and the update continues without a
                // utility number.
                it.spaceIds.contains(currentSpaceId)
            }

            // Get the first space unit ID from the tenant
            val spaceUnitId = tenant?.spaceUnitIds?.firstOrNull()

            // Get space unit details
            val spaceUnit = if (spaceUnitId != null) {
                // A failed space unit lookup gives null rather than an error, so a missing unit
                // never blocks the user update.
                getSpaceUnitById(
                    GetSpaceUnitByIdUseCase.Params(
                        spaceId = currentSpaceId,
                        unitId = spaceUnitId
                    )
                ).getOrNull()
            } else {
                null
            }

            // Always fetch full user information from profile repository
            val userResponse = profileRepository.getPersonToEdit()

            // Extract user attributes for Intercom
            val userId = userResponse.userId
            // Both parts are interpolated as they are, so for firstName "Ann" and a null lastName
            // the name becomes "Ann null".
            val name = "${userResponse.firstName} ${userResponse.lastName}"
            // Null phone and email become empty strings, while address and utilityNumber below
            // stay null when absent.
            val phoneNumber = userResponse.phoneNumber ?: ""
            val email = userResponse.email ?: ""
            val spaceName = settingsRepository.currentSpaceName
            val address = settingsRepository.tenantAddress?.toString()
            val utilityNumber = spaceUnit?.description
            // Only the language code of the device default locale is sent, for example "en" for
            // en_US; the region is dropped.
            val userLanguage = Locale.getDefault().language

            // Update Intercom user with fresh attributes
            intercomController.updateUserInfo(
                userId = userId,
                name = name,
                phone = phoneNumber,
                email = email,
                spaceName = spaceName,
                tenantAddress = address,
                unitDescription = utilityNumber,
                language = userLanguage
            )

            // Success means the controller call returned; nothing here checks what Intercom did
            // with the attributes.
            Result.Success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The exception is kept as the cause alongside its localized message, which may be
            // null.
            Result.Error(SpaceErrorResult.General(e.localizedMessage, e))
        }
    }
}
