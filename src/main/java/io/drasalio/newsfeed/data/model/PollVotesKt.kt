package io.drasalio.newsfeed.data.model
