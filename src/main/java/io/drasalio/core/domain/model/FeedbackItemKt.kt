package io.drasalio.core.domain.model
