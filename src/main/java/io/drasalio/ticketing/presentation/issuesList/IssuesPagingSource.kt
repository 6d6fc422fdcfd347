/*
 * Binds the offset-based paging base class to issues by handing it an IssuesPagingProvider.
 */
package io.drasalio.ticketing.presentation.issuesList

import io.drasalio.core.presentation.paging.BasePagingSourceOffset
import io.drasalio.ticketing.domain.model.Issue

class IssuesPagingSource(
    issuesPagingProvider: IssuesPagingProvider,
) : BasePagingSourceOffset<Issue>(issuesPagingProvider)
