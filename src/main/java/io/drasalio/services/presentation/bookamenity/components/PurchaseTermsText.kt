/*
 * Renders a checkbox next to a purchase-terms sentence in which the terms phrase is an underlined
 * link that opens termsUrl. The full localized sentence is cut around the phrase. The text before
 * and after it uses the secondary text color, and the phrase itself carries a URL link annotation
 * in the primary color. The caller owns the checked state and receives changes through
 * onCheckboxChanged.
 */
package io.drasalio.services.presentation.bookamenity.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.drasalio.android.services.R
import io.drasalio.shared.common.presentation.forms.CheckboxWithText
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

@Composable
fun PurchaseTermsText(
    termsUrl: String,
    checked: Boolean,
    onCheckboxChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The link phrase is formatted into the label, and the split below relies on finding that
    // phrase inside the resulting sentence.
    val termsText = stringResource(
        R.string.label_agree_purchase_terms,
        stringResource(R.string.button_purchase_terms)
    )
    // Clipping comes before padding, so the medium rounded shape also bounds the padded area.
    val contentModifier = modifier.clip(MaterialTheme.shapes.medium)
        .padding(horizontal = SpacePadding.tiny, vertical = 0.dp)
    CheckboxWithText(
        checked,
        onCheckboxChanged,
        contentModifier,
        content = {
            val t = buildAnnotatedString {
                withStyle(SpanStyle(color = MaterialTheme.space.secondaryText)) {
                    append(termsText.substringBefore(stringResource(R.string.button_purchase_terms)))
                }
                withLink(
                    LinkAnnotation.Url(
                        url = termsUrl,
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    )
                ) {
                    append(stringResource(R.string.button_purchase_terms))
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.space.secondaryText
                    )
                ) {
                    // The rest of the label after what has been appended so far
                    append(termsText.substring(length))
                }
            }
            BasicText(t)
        }
    )
}
