package io.drasalio.shared.feature.myspace.domain.model
