package io.drasalio.ticketing.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

/**
 * Use case for obtaining the user's avatar URL.
 */
interface GetUserAvatarUrlUseCase : UseCaseResultNoParams<String?>
