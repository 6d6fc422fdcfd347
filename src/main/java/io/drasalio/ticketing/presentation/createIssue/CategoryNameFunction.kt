/*
 * Gives each issue category its display text by returning the category's name property unchanged,
 * with no lookup or formatting.
 */
package io.drasalio.ticketing.presentation.createIssue

import androidx.compose.runtime.Composable

import io.drasalio.ticketing.domain.model.IssueCategory

object CategoryNameFunction {
    @Composable
    operator fun invoke(category: IssueCategory): String = category.name
}
