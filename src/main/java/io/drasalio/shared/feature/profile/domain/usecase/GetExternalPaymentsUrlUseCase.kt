/*
 * Contract for fetching the current space's external payments URL, taking no parameters.
 */
package io.drasalio.shared.feature.profile.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface GetExternalPaymentsUrlUseCase : UseCaseResultNoParams<String>
