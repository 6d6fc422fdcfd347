/*
 * Lists the values a premoving view reads. The @Stable annotation lets Compose skip recomposition
 * while these values stay unchanged.
 */
package io.drasalio.shared.feature.premoving.presentation.components

import androidx.compose.runtime.Stable

@Stable
public interface PremovingState {
    public val logoUrlLight: String?
    public val logoUrlDark: String?
    public val userFirstName: String
    public val timeUntilMovingInWholeDays: Int?
    public val title: String
}
