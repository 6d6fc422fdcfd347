/*
 * Sets up a session for the current space by loading permissions and target/tenant data at the
 * same time. A Firebase user is then initialized only when both loads succeed and a user id is
 * stored.
 */
package io.drasalio.core.domain.useCase.core

import io.drasalio.core.domain.useCase.permissions.GetMyTargetUseCase
import io.drasalio.core.domain.useCase.tenant.CacheTenantDetailsUseCase
import io.drasalio.shared.common.domain.useCase.GetAndSavePermissionsUseCase
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class InitUserSessionUseCase(
    private val settings: SettingsRepository,
    val getPermissions: GetAndSavePermissionsUseCase,
    val getMyTargetUseCase: GetMyTargetUseCase,
    val cacheTenantDetailsUseCase: CacheTenantDetailsUseCase,
    private val initializeFirebaseUserUseCase: InitializeFirebaseUserUseCase,
) : UseCaseResultNoParams<Unit> {
    override suspend operator fun invoke(): Result<Unit> {

        // Without a selected space nothing is started, and SpaceIdNotFound is returned.
        val currentSpaceId = settings.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // coroutineScope waits for both async children before returning, and an exception thrown
        // in either one cancels the other.
        return coroutineScope {
            // Permissions and target/tenant loading run in parallel
            val permissionsResult = async {
                getPermissions.invoke(
                    GetAndSavePermissionsUseCase.Params(currentSpaceId)
                )
            }
            val myTenant = async {
                val result = getMyTargetUseCase.getTargetAndTenants(
                    currentSpaceId
                )
                // Tenant details are cached after the target lookup finishes, but this task yields
                // the lookup's result.
                cacheTenantDetailsUseCase.invoke()
                result
            }

            // On this early return the scope still waits for the tenant task to complete.
            if (permissionsResult.await() !is Result.Success) {
                return@coroutineScope Result.Success(Unit)
            }
            val getMyTenant = myTenant.await()
            if (getMyTenant is Result.Success) {

                // A missing user id after both loads succeed is the only error returned from
                // inside the scope.
                val user = settings.userId
                    ?: return@coroutineScope Result.Error(SpaceErrorResult.UserNotLoggedIn)

                // The Firebase call's outcome is not checked, so Success is reported either way.
                initializeFirebaseUserUseCase.invoke(
                    InitializeFirebaseUserUseCase.Params(
                        user, currentSpaceId
                    )
                )
            }
            Result.Success(Unit)
        }
    }
}
