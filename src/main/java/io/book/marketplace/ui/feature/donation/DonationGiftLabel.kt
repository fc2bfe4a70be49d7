/*
 * Draws one short label whose meaning depends on kind, with value typed as Any so that one class
 * serves both the price case and the plain-text case.
 */
package io.book.marketplace.ui.feature.donation

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import io.book.marketplace.domain.feature.donation.model.DonationGift
import io.book.marketplace.ui.uikit.BookComponents.CountWithIcon
import kotlin.Unit
import kotlin.jvm.functions.Function2

// kind 0 shows a gift's price, any other kind shows the value as text
class DonationGiftLabel(val value: Any, val kind: Int) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // The casts assume the caller matched value to kind, a DonationGift for kind 0 and a
            // String otherwise. A mismatch throws ClassCastException during composition.
            0 -> CountWithIcon(iconSize = 12f, value = (value as DonationGift).price)
            else ->
                Text(
                    text = value as String,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.m,
                )
        }
    }
}
