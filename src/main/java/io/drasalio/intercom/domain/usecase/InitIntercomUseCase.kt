/*
 * Use-case contract for starting the SDK; it takes no parameters and yields Unit.
 */
package io.drasalio.intercom.domain.usecase

import io.drasalio.shared.common.usecase.UseCaseResultNoParams

interface InitIntercomUseCase : UseCaseResultNoParams<Unit>
