/*
 * Shows a booking's net, VAT and total price as label and amount rows, with the total in a larger
 * style. TotalPriceSection supplies the labels and their order, and PriceRow decides whether a row
 * appears and formats it.
 */
package io.drasalio.services.presentation.bookingconfirmation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.style.SpacePadding
import java.util.Locale

/**
 * The price of a booking: net, VAT and total, each in the currency; an unknown amount is left out.
 */
@Composable
fun TotalPriceSection(
    totalPrice: Float?,
    net: Float?,
    vat: Float?,
    currency: String?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(SpacePadding.small)) {
        PriceRow(stringResource(R.string.label_price_net), net, currency)
        PriceRow(stringResource(R.string.label_price_vat), vat, currency)
        PriceRow(stringResource(R.string.label_total_price), totalPrice, currency, bold = true)
    }
}

@Composable
private fun PriceRow(label: String, amount: Float?, currency: String?, bold: Boolean = false) {
    // Null or negative amounts render nothing, so a missing VAT leaves only the net and total
    // rows; zero still shows.
    if (amount == null || amount < 0f) return
    val style = if (bold) MaterialTheme.typography.titleMedium else MaterialTheme.typography.bodyMedium
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label, style = style)
        // Two decimals in the default locale, then the currency, and trim drops the trailing space
        // when the currency is null: 12.5 with null gives "12.50", and 12.5 with "EUR" gives
        // "12.50 EUR", or "12,50 EUR" in a comma locale.
        Text(text = String.format(Locale.getDefault(), "%.2f %s", amount, currency.orEmpty()).trim(), style = style)
    }
}
