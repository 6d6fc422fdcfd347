/*
 * Poll details reuse the newsfeed post content type under another name.
 */
package io.drasalio.newsfeed.data.model

typealias PollIPostDetails = NewsfeedPostDataEntry
