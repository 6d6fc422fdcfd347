/*
 * The no-argument use case whose only job is to start the client.
 */
package io.drasalio.dixa.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface InitDixaUseCase : UseCaseResultNoParams<Unit>
