/*
 * Bundles a top bar's visibility, title, slot contents and per-theme logo URLs; the defaults give
 * a hidden, empty bar.
 */
package io.drasalio.core.presentation.main.topbar

data class TopBarState(
    val visible: Boolean = false,
    val title: TopBarTitle = TopBarTitle.None,
    val leading: TopBarLeading = TopBarLeading.None,
    val trailing: TopBarTrailing = TopBarTrailing.None,
    val inAppDarkLogoUrl: String? = null,
    val inAppLightLogoUrl: String? = null,
)
