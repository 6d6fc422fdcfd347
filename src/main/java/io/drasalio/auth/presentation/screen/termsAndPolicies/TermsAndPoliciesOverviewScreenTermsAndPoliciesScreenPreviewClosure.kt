package io.drasalio.auth.presentation.screen.termsAndPolicies

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

// Supplies the color palette for the given theme mode in the screen preview.
internal object TermsAndPoliciesOverviewScreenTermsAndPoliciesScreenPreviewClosure : @Composable (Boolean) -> DrasalioColors {
  /**
   * A composable so the palette lookup can read composition state while the preview renders, once
   * for light and once for dark.
   */
  @Composable
  override fun invoke(isDark: Boolean): DrasalioColors {
    return getDrasalioColors(isDark)
  }
}
