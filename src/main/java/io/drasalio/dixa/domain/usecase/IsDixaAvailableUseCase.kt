/*
 * The no-argument use case that reports whether the client may be used.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface IsDixaAvailableUseCase : UseCaseResultNoParams<Boolean>
