package io.drasalio.core.utils
