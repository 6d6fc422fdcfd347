/*
 * Loads a space's permissions from CoreRepository and copies the returned list into
 * settings.userPermissions, where DoesPermissionExistUseCaseImpl reads it.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.domain.model.Permission
import io.drasalio.shared.common.domain.repository.CoreRepository
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetAndSavePermissionsUseCaseImpl(
    private val coreRepository: CoreRepository,
    private val settings: SettingsRepository
) : GetAndSavePermissionsUseCase {
    override suspend fun invoke(params: GetAndSavePermissionsUseCase.Params): Result<List<Permission>> {
        return when (val permissionResult = coreRepository.getPermissions(params.spaceId)) {
            is Result.Success -> {
                // Success replaces the stored list whole, and the same list is returned.
                settings.userPermissions = permissionResult.data.list
                Result.Success(permissionResult.data.list)
            }
            is Result.Error -> {
                // An error may still carry data; if so that list is stored and returned beside the
                // error, so a failed call with data still overwrites the stored permissions, while
                // one without data leaves them untouched.
                permissionResult.data?.let {
                    settings.userPermissions = it.list
                    Result.Error(permissionResult.error, it.list)
                } ?: Result.Error(permissionResult.error, null)
            }
        }
    }
}
