/*
 * Turns one CardViewItem into the text, colors and click handlers that a card row binds to. Every
 * value depends on the status string, and only the exact value "active" counts as active. When its
 * listener fires, each optional callback receives this item. A missing callback makes that
 * listener do nothing.
 */
package io.drasalio.acs.presentation.cards

import io.drasalio.android.acs.R
import io.drasalio.core.presentation.base.viewmodel.BaseItemViewModel
import io.drasalio.core.presentation.model.acs.CardViewItem
import io.drasalio.core.resources.AppResources

data class CardItemViewModel(
  val item: CardViewItem,
  private val resources: AppResources,
  private val onCardDetail: ((CardViewItem) -> Unit)? = null,
  private val onCardSettings: ((CardViewItem) -> Unit)? = null,
  private val onDeleteClick: ((CardViewItem) -> Unit)? = null,
) : BaseItemViewModel() {

  override val layout: Int get() = R.layout.item_card

  override val id: Int get() {
    return item.id.hashCode()
  }

  val statusText = getTextByStatus(item.status)

  val stateBgColor = getBgColorByStatus(item.status)

  val settingsVisible = onCardSettings != null

  /**
   * Rows without a detail callback are not clickable, but onClickListener is still non-null and
   * simply does nothing.
   */
  val clickable: Boolean = onCardDetail != null

  val onClickListener: () -> Unit = {
    onCardDetail?.invoke(item)
  }

  val settingsListener: () -> Unit = {
    onCardSettings?.invoke(item)
  }

  /**
   * Active cards use their own color, and any other status falls back to gray.
   */
  val backgroundColor: Int
    get() = if (item.status == "active") {
      item.cardColor
    } else {
      io.drasalio.android.core.R.color.colorGray300
    }

  val foregroundColor: Int
    get() = if (item.status == "active") {
      io.drasalio.android.core.R.color.colorWhite
    } else {
      io.drasalio.android.core.R.color.colorCardInactiveForeground
    }

  val cardProvider: String
    get() = item.cardName

  val cardCode: String
    get() = item.cardCode

  val onDeleteCardClick: () -> Unit = {
    onDeleteClick?.invoke(item)
  }

  private fun getTextByStatus(status: String): String {
    return resources.getString(when (status) {
      "active" -> {
        R.string.label_active
      }

      else -> {
        R.string.label_card_inactive
      }
    })
  }

  private fun getBgColorByStatus(status: String): Int {
    // Unlike the label, the background has three cases. For example, a status such as "blocked"
    // gets the inactive label but a transparent background.
    return when (status) {
      "active" -> {
        io.drasalio.android.core.R.color.colorGreen200
      }
      "inactive" -> {
        io.drasalio.android.core.R.color.colorRed200
      }

      else -> {
        android.R.color.transparent
      }
    }
  }
}
