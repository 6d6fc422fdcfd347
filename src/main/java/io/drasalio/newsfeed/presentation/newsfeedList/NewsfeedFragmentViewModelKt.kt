package io.drasalio.newsfeed.presentation.newsfeedList
