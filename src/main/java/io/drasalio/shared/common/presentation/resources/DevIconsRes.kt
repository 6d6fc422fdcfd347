package io.drasalio.shared.common.presentation.resources

/** The icons that the screens name by purpose. */
object DevIconsRes {
    val calendar: Int = io.drasalio.android.core.R.drawable.ic_calendar
}
