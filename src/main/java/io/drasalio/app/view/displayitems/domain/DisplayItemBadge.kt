/*
 * Parcelable badges for display items; the variant shown carries a Vacancy.
 */
package io.drasalio.app.view.displayitems.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DisplayItemBadge : Parcelable {
  @Parcelize
  open class VacancyBadge(val vacancy: Vacancy) : Parcelable, DisplayItemBadge
}
