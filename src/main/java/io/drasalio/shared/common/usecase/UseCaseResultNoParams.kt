package io.drasalio.shared.common.usecase
