package io.drasalio.visitors.data
