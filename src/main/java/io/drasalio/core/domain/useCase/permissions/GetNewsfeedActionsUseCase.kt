/*
 * Declares a single-method parameterless use case returning NewsfeedAllowedActions; being a fun
 * interface, it can be implemented with a lambda.
 */
package io.drasalio.core.domain.useCase.permissions

import io.drasalio.core.domain.model.NewsfeedAllowedActions
import io.drasalio.shared.common.usecase.UseCaseResultNoParams

fun interface GetNewsfeedActionsUseCase : UseCaseResultNoParams<NewsfeedAllowedActions>
