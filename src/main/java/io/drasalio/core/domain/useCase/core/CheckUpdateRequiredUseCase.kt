/*
 * Reports whether this build must be updated by reading the minimum allowed version from
 * ConfigRepository, logging it and comparing it with the current version code.
 */
package io.drasalio.core.domain.useCase.core

import co.touchlab.kermit.Logger
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.model.Result.Success
import io.drasalio.shared.common.usecase.UseCaseResultNoParams
import io.drasalio.shared.feature.util.domain.repository.ConfigRepository

class CheckUpdateRequiredUseCase(
    private val getAppVersionCode: GetAppVersionCodeUseCase,
    private val configRepository: ConfigRepository,
) : UseCaseResultNoParams<Boolean> {

    private val logger = Logger.withTag(this::class.simpleName!!.replace("UseCase", "UC").take(23))

    override suspend fun invoke(): Result<Boolean> {
        val minVersion = configRepository.getMinAppVersion()
        logger.d { "Min allowed app version is $minVersion" }
        val currentVersion = getAppVersionCode.invoke().code
        // The comparison is strict, so a current code equal to the minimum, such as 40 against 40,
        // gives false.
        return Success(currentVersion < minVersion)
    }

}
