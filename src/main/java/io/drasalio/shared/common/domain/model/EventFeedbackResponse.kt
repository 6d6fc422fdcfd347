package io.drasalio.shared.common.domain.model
