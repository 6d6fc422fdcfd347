package io.drasalio.core.presentation.paging

import io.drasalio.shared.common.model.ErrorResult

/**
 * Класс [Throwable], используемый для стейта ошибки в Comopose Paging.
 */
class PagingException(val error: ErrorResult) : Throwable(error.throwable)
