/*
 * Two states: hidden, or visible with an Int bottom padding.
 */
package io.drasalio.core.domain.model

sealed interface DixaLauncherVisibility {
  data class Visible(val bottomPadding: Int): DixaLauncherVisibility

  data object Hidden: DixaLauncherVisibility
}
